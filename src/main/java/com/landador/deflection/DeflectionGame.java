/*
 * Runs the game through the libGDX application lifecycle. create() scales tuning values to the
 * screen, queues the font, atlas, skin and music, registers tween accessors, and builds the
 * cameras, viewports and entity pools, then hands control to the load state machine. Each render()
 * call feeds a frame-rate monitor that resizes the ray budget and advances the load machine and
 * tweens. Once that machine reports LOADED, render() also steps music, physics, the stage, the
 * screen state machines and input before it draws the stage and a full-screen tint.
 * saveGameState() writes the camera, level and music position to a local binary file, resize()
 * rescales and recenters the terrain path, and dispose() tears everything down and clears the
 * static instance.
 */
package com.landador.deflection;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.google.flatbuffers.FlatBufferBuilder;
import com.landador.deflection.assets.AssetLoader;
import com.landador.deflection.assets.DelayedMusicLoader;
import com.landador.deflection.assets.MusicLoader;
import com.landador.deflection.assets.Loadable;
import com.landador.deflection.assets.SkinLoader;
import com.landador.deflection.assets.SkinParameter;
import com.landador.deflection.builders.TerrainBuilder;
import com.landador.deflection.music.IntroSegment;
import com.landador.deflection.music.MusicManager;
import com.landador.deflection.music.TextWriterHolder;
import com.landador.deflection.music.Track;
import com.landador.deflection.behaviors.BehaviorManager;
import com.landador.deflection.action.NamedValue;
import com.landador.deflection.config.Config;
import com.landador.deflection.schema.state.GameStateWriter;
import com.landador.deflection.title.TitleDrawer;
import com.landador.deflection.hud.QuoteHud;
import com.landador.deflection.input.GameInputHandler;
import com.landador.deflection.input.InputScene;
import com.landador.deflection.input.ViewportController;
import com.landador.deflection.menu.MainMenu;
import com.landador.deflection.menu.MessageBox;
import com.landador.deflection.state.BodyState;
import com.landador.deflection.effects3.ReflectorPatterns;
import com.landador.deflection.physics.PhysicsSimulation;
import com.landador.deflection.purchase.PurchaseSetup;
import com.landador.deflection.ray.RayTracingSystem;
import com.landador.deflection.state.LoadState;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.util.math.SampleBuffer;
import com.landador.deflection.util.tween.AlphaAccessor;
import com.landador.deflection.util.tween.ColorAccessor;
import com.landador.deflection.util.tween.CountdownAccessor;
import com.landador.deflection.util.tween.EaseController;
import com.landador.deflection.util.tween.LengthAccessor;
import com.landador.deflection.util.tween.LineAccessor;
import com.landador.deflection.util.tween.PointAccessor;
import com.landador.deflection.util.tween.ScalarAccessor;
import com.landador.deflection.util.tween.ScalarValue;
import com.landador.deflection.util.tween.SizeAccessor;
import com.landador.deflection.util.tween.ValueAccessor;
import com.landador.deflection.util.tween.Vector2Accessor;
import com.landador.deflection.util.tween.WeightAccessor;
import com.landador.deflection.pool.PoolManager;
import com.landador.deflection.builders.SceneBuilders;
import com.landador.deflection.effects2.ChargeSystem;
import com.landador.deflection.effects2.EntityComponents;
import com.landador.deflection.effects2.GlowLineRenderer;
import com.landador.deflection.effects2.LineRenderer;
import com.landador.deflection.effects2.ParticleRenderer;
import com.landador.deflection.effects2.PolygonSpriteRenderer;
import com.landador.deflection.effects2.PortalImpactEffect;
import com.landador.deflection.effects2.TrailRenderer;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.PathSegment;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.SceneCache;
import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.path.Stroke;
import com.landador.deflection.path.StrokeBuilder;

import com.squareup.otto.Subscribe;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Application entry point that owns the game's subsystems. Only one live instance is expected: the
 * constructor publishes itself in the static instance field, and dispose() clears that field again.
 */
public class DeflectionGame extends Game {
    public static final String TAG = DeflectionGame.class
            .getSimpleName();

    /**
     * Static, so it is shared by every instance and survives dispose(), which clears only
     * instance. It is set only through setSessionHolder().
     */
    private static PurchaseSetup sessionHolder;

    /**
     * Set in the constructor and nulled at the end of dispose(), so code that reads it after shutdown
     * sees null.
     */
    public static DeflectionGame instance;
    /**
     * Set in create() to the camera's starting center.
     */
    public final Vector2 zoomFocus = new Vector2();
    /**
     * Holds the screen-derived constants computed in create() and resize(), plus the event bus
     * that dispose() unregisters from.
     */
    public final GameConfig gameSettings = new GameConfig();
    public final CameraHelper cameraHelper = new CameraHelper(this);
    public ParticleRenderer particleRenderer;
    public RayTracingSystem rayTracingSystem;
    public PortalImpactEffect portalImpactEffect;
    public ChargeSystem chargeSystem;
    public TrailRenderer trailRenderer;
    public EntityComponents systems;
    public SceneBuilders builders;
    public DefaultStateMachine screenStateMachine;
    public DefaultStateMachine loadStateMachine;
    public DefaultStateMachine levelResultMachine;
    public EaseController easeController;
    public InputScene inputScene;
    public Timer taskTimer;
    public TitleDrawer titleDrawer;
    public GameStateWriter saveSerializer;
    public ReflectorPatterns reflectorPatterns;
    public BodyState fpsMonitor;
    public MainMenu mainMenu;
    public MessageBox messageBox;
    public SpriteBatch spriteBatch;
    public PolygonSpriteBatch polygonBatch;
    public ShapeRenderer shapeRenderer;
    public Box2DDebugRenderer debugRenderer;
    public Matrix4 projectionMatrix;
    public Table statusLabel;
    public GameInputHandler touchInput;
    public ViewportController inputController;
    public Task saveTask;
    /**
     * The running tint fade, or null once its completion callback has run. onEvent kills it before
     * starting another.
     */
    Tween tintTween;
    public AssetLoader assets;
    public OrthographicCamera camera;
    public OrthographicCamera hudCamera;
    public GameViewport gameViewport;
    public StretchViewport screenViewport;
    public Config config;
    public com.badlogic.gdx.utils.u timer;
    public GameHolder gameHolder;
    public ImmutableArray titleRopes;
    public ImmutableArray titleShapes;
    public Stage stage;
    public MusicManager musicManager;
    public TextWriterHolder keyRecorder;
    public PoolManager engine;
    public PhysicsSimulation physicsSystem;
    public TweenManager tweenManager;
    public QuoteHud quoteHud;
    public BehaviorManager behaviorManager;
    public GlowLineRenderer glowLineRenderer;
    public PolygonSpriteRenderer polygonSpriteRenderer;
    public LineRenderer lineRenderer;
    /**
     * Set to true by pause(), and only when it moves the game from PLAY to the main menu.
     */
    public boolean paused = false;
    public boolean debugDraw = false;
    /**
     * Created in the constructor rather than in create(), so it already exists before the
     * application lifecycle calls create().
     */
    public PurchaseManagerConfig inputMultiplexer;

    /**
     * Zoom recorded in pause() when the game pauses. It stays NaN until the first pause.
     */
    float savedZoom = Float.NaN;

    /**
     * Built once and attached to every tint tween that onEvent starts, instead of creating a new
     * callback for each tween.
     */
    private final TweenCallback tintFadeCallback = new GameUpdateListener(this);
    /**
     * Tracks which viewport was applied last, so applyViewport only re-applies a viewport when the
     * choice actually changes.
     */
    private int appliedViewport = TransitionIds.SCREEN_VIEWPORT;
    public PurchaseObserver inputProcessor = new PurchaseErrorHandler(this);

    /**
     * instance is published before create() runs, so any code that reads it in between sees a game
     * whose subsystems are still null.
     */
    public DeflectionGame() {
        super();
        DeflectionGame.instance = this;
        inputMultiplexer = new PurchaseManagerConfig();
    }

    public static void setSessionHolder(PurchaseSetup sessionHolder) {
        DeflectionGame.sessionHolder = sessionHolder;
    }

    /**
     * Sagitta of a circular arc: how far the middle of an arc of the given radius, spanning the
     * given angle in degrees, stands off its chord. Radius 1 over 180 degrees gives 1; the sign of
     * the radius carries the side.
     */
    public static float bendOffset(float radius, float degrees) {
        // Degrees are converted to radians and halved before the cosine. For radius 10 and 90
        // degrees, cos(45°) ≈ 0.7071, which gives an offset of about 2.93.
        return radius * (1 - (float)Math.cos(Math.toRadians(degrees) / 2));
    }

    /**
     * Order matters here: settings and assets come first, then tween accessors, cameras and
     * viewports, then the pools and builders. The switch to LOADING and the timer start come last.
     */
    @Override
    public final void create() {
        // Timer.instance() is the shared timer. dispose() cancels and clears its tasks and drops
        // this reference.
        this.taskTimer = Timer.instance();
        this.saveTask = new GameTimerTask(this);
        this.easeController = new EaseController(this);
        this.fpsMonitor = new BodyState(this);

        // The joint tuning, zoom limits and rope half-widths all scale with the value from Gdx.graphics.getHeight()
        // divided by 1000. A value of 2000 doubles every base constant, so minZoom becomes 50 and
        // maxZoom becomes 100.
        this.gameSettings.jointStiffness = 0.175f * (Gdx.graphics.getHeight() / 1000.0f);
        this.gameSettings.jointSoftness = 0.125f * (Gdx.graphics.getHeight() / 1000.0f);
        this.gameSettings.minZoom = Gdx.graphics.getHeight() / 1000.0f * 25;
        this.gameSettings.maxZoom = Gdx.graphics.getHeight() / 1000.0f * 50;
        this.gameSettings.ropeOuterHalfWidth = Gdx.graphics.getHeight() / 1000.0f * 60;
        this.gameSettings.ropeInnerHalfWidth = Gdx.graphics.getHeight() / 1000.0f * 15;
        // Only the alpha channels of these two colors are set here; their RGB values come from
        // GameConfig.
        this.gameSettings.blackColor.a = 1.0f;
        this.gameSettings.glowBlueClear.a = 0.0f;
        // This is recomputed in resize() for the new width. A 1200-pixel-wide screen gives 10.
        this.gameSettings.screenUnit = Gdx.graphics.getWidth()
                / 120;
        // Pixels per inch times 0.5 makes the touch radius half an inch in pixels, whatever the
        // screen density.
        this.gameSettings.touchRadius = Gdx.graphics.getPpiX() * 0.5f;

        // The manager resolves paths through the loader's resolver. The three custom loaders
        // replace the defaults for fonts, skins and tracks before anything is queued.
        this.assets = new AssetLoader(this);
        this.assets.manager = new AssetManager(this.assets.resolver);
        this.assets.manager.setLoader(BitmapFont.class, new DelayedMusicLoader(this.assets.game, this.assets.resolver));
        this.assets.manager.setLoader(Skin.class, new SkinLoader(this.assets.resolver));
        this.assets.manager.setLoader(Track.class, new MusicLoader(this.assets.game, this.assets.resolver));
        // The skin's parameter names the atlas and the font queued just before it, so the skin is
        // loaded against those two assets.
        this.assets.manager.load("Teknik-Regular.ttf-48", BitmapFont.class);
        this.assets.manager.load("ui/game-textures.atlas", TextureAtlas.class);
        this.assets.manager.load("ui/uiskin", Skin.class,
                new SkinParameter("ui/game-textures.atlas", "Teknik-Regular.ttf-48"));

        // Only internal files accepted by binFilter are listed, and each becomes a queued Track.
        // The local cache/audio/music directory is created before any track is queued.
        FileHandle[] audioFiles = Gdx.files.internal("audio/music").list(this.assets.binFilter);
        Gdx.files.local("cache/audio/music").mkdirs();

        for (FileHandle audio : audioFiles) {
            this.assets.manager.load(audio.path(),
                    Track.class);
        }

        Gdx.app.setLogLevel();
        Gdx.input.setCatchBackKey();
        Gdx.input.setCatchMenuKey();

        // fit the 4000x2000 world into the screen's aspect ratio
        this.gameSettings.screenHeight = 2000;
        this.gameSettings.screenWidth = 4000;
        float widthPx = Gdx.graphics.getWidth();
        float heightPx = Gdx.graphics
                .getHeight();
        // An exact 2:1 screen keeps the world at 4000x2000. For a 1600x1000 screen, fittedHeight
        // is 1000*4000/1600 = 2500, so the world becomes 4000x2500. For a 2400x1000 screen,
        // fittedHeight is about 1667, so the width widens to 2400*2000/1000 = 4800 instead. One
        // dimension always stays at its base value and the other only grows.
        if (Float.compare(widthPx / heightPx, 2.0f) != 0) {
            float fittedHeight = heightPx * 4000 / widthPx;
            if (fittedHeight > 2000) {
                this.gameSettings.screenHeight = fittedHeight;
            } else {
                this.gameSettings.screenWidth = widthPx * 2000 / heightPx;
            }
        }
        // In both branches the two ratios are equal up to rounding. In the 1600x1000 example each
        // is 2.5 world units per pixel.
        this.gameSettings.fitZoom = Math.min(
                this.gameSettings.screenHeight / heightPx,
                this.gameSettings.screenWidth / widthPx);
        // The origin offsets the base 4000x2000 area so it sits centered in the enlarged world.
        // For a 4000x2500 world the origin is (0, 250).
        this.gameSettings.originX = (this.gameSettings.screenWidth)
                / 2 - 4000 / 2;
        this.gameSettings.originY = (this.gameSettings.screenHeight)
                / 2 - 2000 / 2;
        // The bounds are fixed offsets from that origin. With origin (0, 250), leftBound is 1100,
        // rightBound is 2900, and topBound and bottomBound are both 1250.
        this.gameSettings.leftBound = this.gameSettings.originX
                + 1100;
        this.gameSettings.topBound = this.gameSettings.originY
                + 1000;
        this.gameSettings.rightBound = this.gameSettings.originX
                + 4000 - 1100;
        this.gameSettings.bottomBound = this.gameSettings.originY
                + 1000;
        // The world center doubles as the initial focus point.
        this.gameSettings.centerX = this.gameSettings.focusX = this.gameSettings.screenWidth / 2;
        this.gameSettings.centerY = this.gameSettings.focusY = this.gameSettings.screenHeight / 2;

        Tween.setCombinedAttributesLimit();
        Tween.setWaypointsLimit();
        // Accessors are registered per target class. ScalarValue and NamedValue each get a
        // ScalarAccessor, and the camera's LineAccessor is the only one built with a reference to
        // this game.
        Tween.registerAccessor(Color.class, new ColorAccessor());
        Tween.registerAccessor(GlowLineRenderer.class, new WeightAccessor());
        Tween.registerAccessor(Stroke.class, new SizeAccessor());
        Tween.registerAccessor(ScalarValue.class,
                new ScalarAccessor());
        Tween.registerAccessor(NamedValue.class,
                new ScalarAccessor());
        Tween.registerAccessor(StrokeBuilder.class,
                new LengthAccessor());
        Tween.registerAccessor(Rope.class,
                new CountdownAccessor());
        Tween.registerAccessor(OrthographicCamera.class, new LineAccessor(
                this));
        Tween.registerAccessor(GameConfig.class,
                new AlphaAccessor());
        Tween.registerAccessor(ParticleRenderer.class,
                new ValueAccessor());
        Tween.registerAccessor(ShapeActor.class,
                new PointAccessor());
        Tween.registerAccessor(Vector2.class,
                new Vector2Accessor());
        shapeRenderer = new ShapeRenderer();

        // render() updates this manager every frame, even before loading completes.
        this.tweenManager = new TweenManager();

        // The viewport size is the fitted world size, so at zoom 1 this camera would show the
        // whole world. The 0.5 set below shows half of it in each direction.
        this.camera = new OrthographicCamera(
                this.gameSettings.screenWidth,
                this.gameSettings.screenHeight);
        // The camera starts at zoom 0.5 and centered on the extended world. zoomFocus records
        // that center.
        this.camera.zoom = 0.5f;
        this.camera.position.set(
                this.gameSettings.screenWidth / 2,
                this.gameSettings.screenHeight / 2, 0);
        this.zoomFocus.set(this.camera.position.x,
                this.camera.position.y);

        // Wraps the world camera. applyViewport(GAME_VIEWPORT) is what applies it.
        this.gameViewport = new GameViewport(this, this.camera);

        // The HUD camera and the stretch viewport both measure in screen pixels. render() gives
        // the shape renderer the HUD camera's matrix.
        this.hudCamera = new OrthographicCamera(
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.screenViewport = new StretchViewport(
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        this.loadStateMachine = new DefaultStateMachine(this,
                LoadState.INIT);

        // EntityComponents and TerrainBuilder are both given this same PoolManager.
        this.engine = new PoolManager(this);
        this.systems = new EntityComponents(this.engine);
        this.builders = new SceneBuilders();
        this.builders.terrainBuilder = new TerrainBuilder(this.engine);

        // The change to LOADING happens only after the engine, systems and terrain builder exist.
        // The timer is started after that.
        this.loadStateMachine.changeState(LoadState.LOADING);
        taskTimer.start();
    }

    /**
     * Writes game_state.bin as tagged blocks. Block 3 holds the level, zoom and camera position.
     * Rope data follows only when the previous screen state was PLAY. Block 4 holds the music
     * track and offset, and a zero int is written last. Nothing happens while saveSerializer is
     * null.
     */
    public final void saveGameState() {
        if (this.saveSerializer != null) {
            GameStateWriter writer = this.saveSerializer;
            FlatBufferBuilder builder = new FlatBufferBuilder();
            DataOutputStream stream = null;
            try {
                // Two pooled vectors are lent to the writer as scratch space. The finally block
                // returns them to the pool on every exit path, including the early return.
                writer.scratchVector1 = Pools.obtain(Vector2.class);
                writer.scratchVector2 = Pools.obtain(Vector2.class);
                FileHandle file = Gdx.files.local("game_state.bin");
                // replace any previous save
                if (file.exists()) {
                    // Classpath and internal files cannot be deleted, so both cases throw. The
                    // catch below logs the error and returns without writing anything.
                    if (file.type == Files.FileType.Classpath) {
                        throw new GdxRuntimeException("Cannot delete a classpath file: " + file.file);
                    }
                    if (file.type == Files.FileType.Internal) {
                        throw new GdxRuntimeException("Cannot delete an internal file: " + file.file);
                    }
                    file.file().delete();
                }
                // write(true) opens the file in append mode, but the old file was deleted just
                // above, so the stream starts empty.
                stream = new DataOutputStream(file.write(true));
                // init on the builder's own buffer resets it, so each table starts from an empty
                // builder.
                builder.init(builder.bb);
                int level = writer.game.reflectorPatterns.pattern;
                // While a level transition is running, the saved level is the one the player will
                // land on. As in UpdateBallSpeedTask, a filled blue portal (side 0) leads back a
                // level, the red one on to the next.
                switch ((ScreenState) writer.game.screenStateMachine.getPreviousState()) {
                    case LEVEL_TRANSITION_COLLAPSE:
                        level = ((StrokeBuilder) StrokeBuilder.MAPPER.get(writer.game.builders.portalBuilder.sideEntities[0])).charged
                                ? writer.game.reflectorPatterns.getPreviousPattern() : writer.game.reflectorPatterns.getNextPattern();
                        break;
                    // MEDITATE swaps the level as it begins, so from there on the current one is
                    // the one to land on.
                    case LEVEL_TRANSITION_EXPAND:
                    case LEVEL_TRANSITION_MEDITATE:
                    default:
                        break;
                }
                float zoom = writer.game.camera.zoom;
                float x = writer.game.camera.position.x;
                float y = writer.game.camera.position.y;
                // The table declares four fields. The floats go into slots 3, 2 and 1, so a reader
                // must use the same slots: y in 3, x in 2, zoom in 1.
                builder.startObject(4);
                builder.addFloat(3, y);
                builder.addFloat(2, x);
                builder.addFloat(1, zoom);
                builder.addInt(level);
                // The finished table offset is passed with the byte 3 as this block's tag.
                GameStateWriter.writeBlock(builder, stream, builder.endObject(), (byte) 3);
                // Ropes are written only after live play. During transitions or menus the file
                // goes straight from block 3 to block 4.
                if (writer.game.screenStateMachine.getPreviousState() == ScreenState.PLAY) {
                    writer.writeRopes(builder, stream);
                }
                // Reset again so the music block starts from an empty builder after the camera
                // block and any rope data.
                builder.init(builder.bb);
                int trackIndex = writer.game.musicManager.trackIndex;
                float position = writer.game.musicManager.playbackOffset;
                builder.startObject(2);
                builder.addFloat(1, position);
                builder.addInt(trackIndex);
                GameStateWriter.writeBlock(builder, stream, builder.endObject(), (byte) 4);
                stream.writeInt(0);
            } catch (IOException e) {
                // The exception is only logged. Control falls through to finally, and whatever was
                // written before the failure stays in the file.
                Gdx.app.debug("IOException", e.toString());
            } catch (GdxRuntimeException e) {
                Gdx.app.debug("GdxRuntimeException", e.toString());
                return;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Gdx.app.debug("IOException", e.toString());
                    }
                }
                Pools.free(writer.scratchVector1);
                Pools.free(writer.scratchVector2);
            }
        }
    }

    /**
     * Most subsystems are null-checked, so teardown also works when loading never created them.
     * instance is cleared last, so the static reference stays valid while teardown runs.
     */
    @Override
    public final void dispose() {
        super.dispose();
        if (this.easeController != null) {
            this.easeController.dispose();
        }
        if (this.keyRecorder != null) {
            this.keyRecorder.dispose();
        }
        if (this.musicManager != null) {
            this.musicManager.dispose();
        }
        if (this.behaviorManager != null) {
            try {
                // Otto throws IllegalArgumentException when asked to unregister an object that is
                // not registered. The empty catches make both unregistrations tolerate that.
                this.gameSettings.eventBus.unregister(behaviorManager);
            } catch (IllegalArgumentException e) {
            }
        }
        try {
            this.gameSettings.eventBus.unregister(this);
        } catch (IllegalArgumentException e) {
        }
        if (this.shapeRenderer != null) {
            this.shapeRenderer.dispose();
        }
        if (this.debugRenderer != null) {
            this.debugRenderer.dispose();
        }
        if (this.physicsSystem != null) {
            // getBodies fills a separate array, so destroying bodies one by one does not disturb
            // the list being iterated. The world is disposed only after it is empty.
            PhysicsSimulation simulation = this.physicsSystem;
            Array bodies = new Array();
            simulation.world.getBodies(bodies);
            for (Body body : (Iterable<Body>) bodies) {
                simulation.world.destroyBody(body);
            }
            simulation.world.dispose();
        }
        if (this.polygonBatch != null) {
            this.polygonBatch.dispose();
        }
        if (this.tweenManager != null) {
            // kill every running tween, then let the manager drop them
            TweenManager manager = this.tweenManager;
            int size = manager.objects.size();
            for (int i = 0; i < size; i++) {
                manager.objects.get(i).isKilled = true;
            }
            // Advancing by zero time only lets the manager process the killed flags and drop those
            // tweens.
            this.tweenManager.update(0.0f);
        }
        // assets is not null-checked. It is created in create(), so dispose() assumes create() has already
        // run.
        this.assets.dispose();

        // These static pools and ScreenState outlive any one game instance, so they are reset here
        // explicitly.
        SceneCache.freeAll();
        EffectSystem.freeAll();

        ScreenState.reset();

        if (this.taskTimer != null) {
            Timer tasks = this.taskTimer;
            // Holding the timer's lock stops other code that synchronizes on it from touching the
            // task list between the cancel loop and clear().
            synchronized (tasks) {
                int count = tasks.tasks.size;
                for (int i = 0; i < count; i++) {
                    tasks.tasks.get(i).cancel();
                }
                tasks.tasks.clear();
            }
            this.taskTimer = null;
        }

        DeflectionGame.instance = null;
    }

    /**
     * The zoom is stored on every pause, but the move to MENU_MAIN happens only from PLAY.
     * screenStateMachine may still be null if the app pauses before loading has created it.
     */
    @Override
    public final void pause() {
        super.pause();
        this.savedZoom = this.camera.zoom;
        Gdx.app.debug("Deflection", "pause()");

        if (this.screenStateMachine != null
                && this.screenStateMachine.getCurrentState() == ScreenState.PLAY) {
            this.paused = true;
            this.screenStateMachine.changeState(ScreenState.MENU_MAIN);
        }
    }

    /**
     * Each frame runs the FPS monitor, updates the load machine and tweens, and runs the gameplay
     * update only once LOADED. It then clears the screen, updates the engine, draws the stage when
     * loaded and overlays the tint.
     */
    @Override
    public final void render() {
        // rolling frame-rate average, sampled once per second
        BodyState monitor = this.fpsMonitor;
        SampleBuffer frameAverage = monitor.frameAverage;
        double frameRate = Gdx.graphics.getFramesPerSecond();
        // This is a ring-buffer average. The newest rate is added to sum, and once the buffer is
        // full the sample about to be overwritten is subtracted. For example, with capacity 3
        // holding 60, 60, 60, a new rate of 30 makes sum 180 + 30 - 60 = 150, an average of 50.
        frameAverage.sum += frameRate;
        if (frameAverage.count == frameAverage.capacity) {
            frameAverage.sum -= frameAverage.samples[frameAverage.index];
        } else {
            frameAverage.count++;
        }
        frameAverage.samples[frameAverage.index] = frameRate;
        if (++frameAverage.index == frameAverage.capacity) {
            frameAverage.index = 0;
        }
        long nanoTime = System.nanoTime();
        // The average is evaluated at most once per second of System.nanoTime. Frames in between
        // only feed the buffer.
        if (nanoTime - monitor.lastSampleTime >= 1000000000L) {
            monitor.sampleCount++;
            monitor.averageFps = (float) (frameAverage.count == 0 ? 0.0 : frameAverage.sum / frameAverage.count);
            monitor.lastSampleTime = nanoTime;
            Gdx.app.debug("FPS", "average: " + monitor.averageFps);
            // Adaptation starts only from the sixth one-second sample, so the first five seconds
            // never set the peak.
            if (monitor.sampleCount > 5) {
                if (monitor.averageFps > monitor.peakFps) {
                    monitor.peakFps = monitor.averageFps;
                    // The thresholds follow the best average seen so far. A peak of 60 gives a
                    // lowThreshold of 18, and any second averaging 18 or more counts as fast.
                    monitor.lowThreshold = monitor.peakFps * 0.3f;
                    monitor.highThreshold = monitor.peakFps * 0.7f;
                }
                if (monitor.averageFps < monitor.lowThreshold) {
                    monitor.slowCount++;
                    monitor.fastCount = 0;
                } else {
                    monitor.fastCount++;
                    monitor.slowCount = 0;
                }
                // adapt the ray budget to the measured performance
                if (monitor.slowCount > 4) {
                    if (monitor.game.rayTracingSystem != null) {
                        monitor.game.rayTracingSystem.shrinkRayCapacity();
                    }
                    monitor.slowCount = 0;
                } else if (monitor.fastCount > 4 && monitor.game.rayTracingSystem != null) {
                    RayTracingSystem rays = monitor.game.rayTracingSystem;
                    rays.maxRayCount = (int) (rays.maxRayCount * 1.25f);
                    GameConfig.sparkCap = rays.maxRayCount;
                    monitor.fastCount = 0;
                }
            }
        }
        // The load machine updates before the LOADED check below, so the gameplay block already
        // runs in the frame where loading completes.
        this.loadStateMachine.update();

        float frameTime = Gdx.graphics.getDeltaTime();
        // Tweens advance in every load state, so fades started during loading keep running.
        tweenManager.update(frameTime);

        if (loadStateMachine.getCurrentState() == LoadState.LOADED) {
            // The fields used in this block are not assigned in create(). The block relies on them
            // being ready whenever the load machine reports LOADED.
            MusicManager tracker = this.musicManager;
            boolean switching;
            // switching is read under the music manager's lock because it is shared with code that
            // synchronizes on that manager.
            synchronized (tracker) {
                switching = tracker.switching;
            }
            // The end-of-track test uses the offset stored in the previous frame. The fresh
            // position is read only afterwards.
            if (tracker.currentMusic != null && !switching && tracker.playbackOffset >= tracker.endTime) {
                tracker.playNext();
            }
            if (tracker.playbackOffset > 1.0f) {
                tracker.playing = true;
            }
            if (tracker.currentMusic == null) {
                tracker.playbackOffset = 0.0f;
            } else {
                // The segments are moved to the current playback offset every frame.
                tracker.playbackOffset = tracker.currentMusic.getPosition();
                if (tracker.segments != null) {
                    tracker.segments.seek(tracker.playbackOffset, true);
                }
            }

            this.physicsSystem.step(frameTime);

            this.stage.act(frameTime);
            this.screenStateMachine.update();
            this.levelResultMachine.update();

            ViewportController controller = this.inputController;
            // A held pointer is re-sent as a drag every frame, as pointer 0 for the first and
            // pointer 1 for the second. The input scene therefore gets drag updates even when the
            // finger does not move.
            if (controller.dragging) {
                controller.game.inputScene.touchDragged((int) controller.position.x,
                        (int) controller.position.y, 0);
            }
            if (controller.secondDragging) {
                controller.game.inputScene.touchDragged((int) controller.secondPosition.x,
                        (int) controller.secondPosition.y, 1);
            }
            InputScene scene = this.inputScene;
            scene.dragState.update();
            scene.editState.update();

            this.behaviorManager.update(frameTime);

            // projectionMatrix keeps a copy of the camera's combined matrix, taken after physics,
            // state machines and behaviors have run for this frame.
            this.spriteBatch.setProjectionMatrix(camera.combined);
            this.projectionMatrix.set(
                    camera.combined);
        }

        // The HUD matrix and the opaque black clear apply every frame, whether or not loading has
        // finished.
        this.shapeRenderer.setProjectionMatrix(hudCamera.combined);
        Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1);
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

        LoadState loadState = loadStateMachine.getCurrentState();

        if (loadState == LoadState.LOADED) {
            this.spriteBatch.setBlendFunction(GL20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // The engine updates before the switch to the screen viewport, so it sees whichever
        // viewport the previous frame left applied. After the first frame that is the game
        // viewport.
        this.engine.update(frameTime);

        // The world is drawn with the screen viewport, and the stage and overlay with the game
        // viewport. applyViewport swaps between them only when a change is needed.
        this.applyViewport(TransitionIds.SCREEN_VIEWPORT);

        if (loadState == LoadState.LOADED) {
            this.stage.draw();
        }

        // With GL_DST_COLOR and GL_ONE, each channel becomes dst*tint + dst, so it is scaled by 1
        // + tint. The default 0.2 grey raises a 0.5 pixel to 0.6, and the 0.5 grey that onEvent
        // sets raises it to 0.75.
        Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
        // GL_DST_COLOR combined with a factor of 1: the full-screen rectangle of tintColor tints
        // what has already been drawn.
        Gdx.graphics.getGL20().glBlendFunc(GL20.GL_DST_COLOR, GL20.GL_ONE);
        // The HUD matrix is copied and translated by the screen size. matrixDirty makes begin()
        // rebuild the renderer's combined matrix from the changed projection.
        this.shapeRenderer.projectionMatrix
                .set(hudCamera.combined)
                .translate(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.shapeRenderer.matrixDirty = true;
        this.shapeRenderer.setColor(tintColor);
        this.shapeRenderer
                .begin(ShapeType.Filled);
        this.shapeRenderer
                .rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.shapeRenderer.end();
        Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);

        // The game viewport stays applied until the next frame switches to the screen viewport.
        // Because appliedViewport starts at SCREEN_VIEWPORT, the first frame's earlier call
        // applies nothing.
        this.applyViewport(TransitionIds.GAME_VIEWPORT);
    }

    /**
     * Both viewports are updated without recentering their cameras. The terrain path is then
     * scaled to half the screen width, translated, and screenUnit is recomputed.
     */
    @Override
    public final void resize(int width, int height) {
        this.screenViewport.update(width, height, false);
        this.gameViewport.update(width, height, false);

        // scale the path to half the screen width around its pivot
        final Stroke logo = builders.terrainBuilder.path;

        // oldWidth is the path width before the resize, maxX minus minX. Example: an old width of
        // 400 on a 1600-wide screen gives a sizeRatio of 800/400 = 2.
        final float oldWidth = logo.maxX - logo.minX;

        float newWidth = Gdx.graphics.getWidth() * 0.5f;

        final float sizeRatio = newWidth / oldWidth;

        // Points are scaled around the pivot (pivotX, pivotY). pivotX and pivotY are therefore
        // updated only after every point has used their old values.
        for (int i = logo.segments.size - 1; i >= 0; i--) {
            PathSegment segment = logo.segments.items[i];

            for (int j = segment.controlPoints.size - 1; j >= 0; j--) {
                segment.controlPoints.items[j].sub(
                        logo.pivotX, logo.pivotY).scl(sizeRatio).add(logo.pivotX, logo.pivotY);
            }
            float[] vertices = segment.vertices.items;
            for (int xIndex = segment.vertices.size - 2, yIndex = segment.vertices.size
                    - 1; xIndex >= 0; xIndex -= 2, yIndex -= 2) {
                // Vertices are interleaved x, y pairs. The loop walks the pairs from the end, with
                // x at even indexes and y at odd ones, and scales each around the pivot.
                vertices[xIndex] = (vertices[xIndex] - logo.pivotX) * sizeRatio + logo.pivotX;
                vertices[yIndex] = (vertices[yIndex] - logo.pivotY) * sizeRatio
                        + logo.pivotY;
            }
        }
        // The bounds use the same mapping as the points. With a positive ratio, each minimum stays
        // below its maximum.
        logo.minX = (logo.minX - logo.pivotX) * sizeRatio + logo.pivotX;
        logo.maxX = (logo.maxX - logo.pivotX) * sizeRatio + logo.pivotX;
        logo.minY = (logo.minY - logo.pivotY) * sizeRatio + logo.pivotY;
        logo.maxY = (logo.maxY - logo.pivotY) * sizeRatio + logo.pivotY;

        // then center it on the screen
        float left = width / 2
                - ((logo.maxX - logo.minX) / 2);
        // width and height are ints, so width / 2 and height / 2 are integer divisions: a
        // 1601-pixel width gives 800. With width 1600 and a new path width of 800, left is 800 -
        // 400 = 400.
        float bottom = height / 2
                - ((logo.maxY - logo.minY) / 2);

        // The translation moves the pivot onto (left, bottom). Every point, every bound and
        // finally the pivot itself are shifted by the same dx and dy.
        float dx = left - logo.pivotX;
        float dy = bottom - logo.pivotY;

        for (int i = logo.segments.size - 1; i >= 0; i--) {
            PathSegment segment = logo.segments.items[i];

            for (int j = segment.controlPoints.size - 1; j >= 0; j--) {
                segment.controlPoints.items[j].add(
                        dx, dy);
            }
            float[] vertices = segment.vertices.items;
            for (int xIndex = segment.vertices.size - 2, yIndex = segment.vertices.size
                    - 1; xIndex >= 0; xIndex -= 2, yIndex -= 2) {
                vertices[xIndex] += dx;
                vertices[yIndex] += dy;
            }
        }
        logo.minX = logo.minX + dx;
        logo.maxX = logo.maxX + dx;
        logo.pivotX = logo.pivotX + dx;
        logo.minY = logo.minY + dy;
        logo.maxY = logo.maxY + dy;
        logo.pivotY = logo.pivotY
                + dy;

        // Same formula as in create(), refreshed for the new width.
        this.gameSettings.screenUnit = Gdx.graphics.getWidth()
                / 120;
        // The item builder's zoom is reapplied to the camera only while debug drawing is on.
        if (this.debugDraw) {
            this.builders.itemBuilder.applyZoom(this.camera);
        }
    }

    /**
     * Every registered loadable is unloaded and the loader is marked uninitialized before
     * updateProgress runs, so after the app resumes the loader starts from unloaded assets.
     */
    @Override
    public final void resume() {
        for (int i = 0; i < this.assets.loadables.size; i++) {
            ((Loadable[]) this.assets.loadables.items)[i].unload();
        }
        this.assets.initialized = false;
        this.assets.updateProgress();
        Gdx.app.debug("Deflection", "resume()");
    }

    /**
     * Otto calls this for each IntroSegment posted while this game is registered on the bus. The
     * tint jumps to 0.5 grey, which render() turns into a 1.5x brightening, then fades linearly
     * over 0.2 back to 0.2 grey. Only RGB is targeted, so alpha stays at 1.
     */
    @Subscribe
    public void onEvent(IntroSegment event) {
        this.tintColor.set(0.5f, 0.5f, 0.5f, 1);

        // An unfinished earlier fade is killed first, so it stops driving tintColor before the new
        // fade starts.
        if (this.tintTween != null && !this.tintTween.isFinished()) {
            this.tintTween.isKilled = true;
        }

        // fade the overlay color from grey back to its dim default
        Tween tween = Tween.to(
                this.tintColor.set(0.5f, 0.5f, 0.5f, 1.0f), 4368, 0.2f)
                .target(0.2f, 0.2f, 0.2f);
        tween.equation = Linear.INOUT;
        tween.callback = this.tintFadeCallback;
        this.tintTween = (Tween) tween.start(this.tweenManager);
    }

    /**
     * Completion callback of the tint tween started in onEvent(IntroSegment), run through
     * GameUpdateListener.
     */
    void onTintFadeDone() {
        this.tintTween = null;
    }

    /**
     * Starts at the 0.2 grey that each fade started in onEvent returns to. render() blends it over
     * the whole screen every frame.
     */
    private final Color tintColor = new Color(0.2f, 0.2f,
            0.2f, 1);

    /**
     * apply(false) leaves the viewport's camera position unchanged. An unknown id applies nothing
     * but is still recorded as the applied viewport.
     */
    private void applyViewport(int viewport) {
        if (this.appliedViewport != viewport) {
            switch (viewport) {
                case TransitionIds.SCREEN_VIEWPORT:
                    this.screenViewport.apply(false);
                    break;
                case TransitionIds.GAME_VIEWPORT:
                    this.gameViewport.apply(false);
                    break;
                default:
                    break;
            }
            this.appliedViewport = viewport;
        }
    }
}
