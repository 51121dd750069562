/*
 * Drives startup in three steps, with each step's work held in the constant's own methods and
 * shared with the rest of the game through the DeflectionGame fields they fill. LOADING's enter
 * builds the config, batches, both game state machines, engine systems, scene builders and input
 * objects. Its update then runs every frame, polling the asset manager and doing the asset-bound
 * setup exactly once. That setup ends by starting the logo tween that leads on to LOADED. LOADED's
 * enter hands control to the screen machine.
 */
package com.landador.deflection.state;

import aurelienribon.tweenengine.Tween;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import com.badlogic.gdx.ai.fsm.State;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.behaviors.BehaviorManager;
import com.landador.deflection.builders.BeamBuilder;
import com.landador.deflection.builders.BodyBuilder;
import com.landador.deflection.builders.BridgeEditorScreen;
import com.landador.deflection.builders.PortalBuilder;
import com.landador.deflection.builders.SceneBuilders;
import com.landador.deflection.config.Config;
import com.landador.deflection.controller.LevelController;
import com.landador.deflection.controller.LevelResult;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.effects2.ChargeSystem;
import com.landador.deflection.effects2.GlowLineRenderer;
import com.landador.deflection.effects2.LineRenderer;
import com.landador.deflection.effects2.ParticleRenderer;
import com.landador.deflection.effects2.PolygonSpriteRenderer;
import com.landador.deflection.effects2.PortalImpactEffect;
import com.landador.deflection.effects2.TrailRenderer;
import com.landador.deflection.effects3.ReflectorPatterns;
import com.landador.deflection.input.GameInputHandler;
import com.landador.deflection.input.InputProcessors;
import com.landador.deflection.input.InputScene;
import com.landador.deflection.input.ViewportController;
import com.landador.deflection.menu.MainMenu;
import com.landador.deflection.menu.MessageBox;
import com.landador.deflection.music.MusicManager;
import com.landador.deflection.hud.QuoteHud;
import com.landador.deflection.path.ConditionalHitAction;
import com.landador.deflection.path.DeadState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.SegmentKind;
import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.path.Stroke;
import com.landador.deflection.physics.PhysicsSimulation;
import com.landador.deflection.ray.RayTracingSystem;
import com.landador.deflection.schema.state.GameStateWriter;
import com.landador.deflection.title.TitleDrawer;

/**
 * Loading phases, run by DeflectionGame.loadStateMachine: create() creates the machine in INIT and
 * moves it to LOADING; LoadLevelTask moves it to LOADED.
 */
public enum LoadState implements State<DeflectionGame> {
	/**
	 * Has no enter or update, so the machine does nothing until it is moved on.
	 */
	INIT,
	LOADING {
		/**
		 * Builds everything that needs no loaded asset, each object after what its constructor
		 * reads.
		 */
		@Override
		public void enter(DeflectionGame game) {
			Gdx.app.log(DeflectionGame.TAG, "Loading");
			game.config = new Config();
			game.spriteBatch = new SpriteBatch();
			game.polygonBatch = new PolygonSpriteBatch();
			game.projectionMatrix = new Matrix4();
			// The stage draws with the shared spriteBatch, so that batch has to be built before
			// it.
			game.stage = new Stage(game.screenViewport, game.spriteBatch);
			// Starts in INIT, which has no behaviour, so no screen runs until LOADED moves this
			// machine on.
			game.screenStateMachine = new DefaultStateMachine(game, ScreenState.INIT);
			game.levelResultMachine = new DefaultStateMachine(game, LevelResult.NONE);

			// Built before rayTracingSystem, which takes it as a constructor argument.
			game.physicsSystem = new PhysicsSimulation(game);
			game.rayTracingSystem = new RayTracingSystem(game.physicsSystem, game);
			game.chargeSystem = new ChargeSystem(game);
			game.lineRenderer = new LineRenderer(game.camera, game.spriteBatch);
			game.glowLineRenderer = new GlowLineRenderer(game, game.spriteBatch, game.camera);
			game.particleRenderer = new ParticleRenderer(game, game.spriteBatch, game.camera);
			game.portalImpactEffect = new PortalImpactEffect(game, game.spriteBatch);
			game.polygonSpriteRenderer = new PolygonSpriteRenderer(game, game.polygonBatch, game.camera);
			game.trailRenderer = new TrailRenderer(game, game.shapeRenderer);
			// The add order is the engine's update and draw order.
			game.systems.addSystem(game.rayTracingSystem).addSystem(game.chargeSystem)
					.addSystem(game.lineRenderer).addSystem(game.glowLineRenderer).addSystem(game.particleRenderer)
					.addSystem(game.portalImpactEffect).addSystem(game.polygonSpriteRenderer)
					.addSystem(game.trailRenderer).activate();

			// Builders depend on one another in a chain: portalBuilder takes bodyBuilder,
			// beamBuilder takes portalBuilder, and itemBuilder takes bodyBuilder. itemBuilder's
			// build() is called only after its constructor has run.
			SceneBuilders builders = game.builders;
			builders.bodyBuilder = new BodyBuilder(game.engine, game);
			builders.portalBuilder = new PortalBuilder(game.engine, builders.bodyBuilder, game);
			builders.beamBuilder = new BeamBuilder(game.engine, builders.portalBuilder);
			builders.itemBuilder = new BridgeEditorScreen(game.engine, game, builders.bodyBuilder);
			builders.itemBuilder.build();

			game.inputController = new ViewportController(game);
			game.inputScene = new InputScene(game, game.engine);
			game.touchInput = new GameInputHandler(game);
			game.saveSerializer = new GameStateWriter(game);
			game.reflectorPatterns = new ReflectorPatterns(game);
			game.titleDrawer = new TitleDrawer(game);
			// Ashley family views follow the engine's entities as they change, so title ropes and
			// shapes tagged with DeadState later still show up in these arrays.
			game.titleRopes = game.engine.getEntitiesFor(Family.all(Rope.class, DeadState.class).get());
			game.titleShapes = game.engine.getEntitiesFor(Family.all(ShapeActor.class, DeadState.class).get());
			game.behaviorManager = new BehaviorManager(game);
			// behaviorManager is built on the line above, so it exists by the time it is
			// registered on the bus.
			game.gameSettings.eventBus.register(game);
			game.gameSettings.eventBus.register(game.behaviorManager);
		}

		/**
		 * Polls the asset manager. Once every asset is in, builds what needs them, takes input,
		 * and draws the logo in; LoadLevelTask runs when the logo is whole.
		 */
		@Override
		public void update(DeflectionGame game) {
			game.assets.updateProgress();
			// Returns while assets are still loading. It also returns on every frame after the
			// first complete one, because a non-null musicManager marks the setup below as done.
			// Without that check the menus would be rebuilt and the input processors added again
			// on each frame.
			if (!game.assets.initialized || game.musicManager != null) {
				return;
			}
			game.musicManager = new MusicManager(game);
			// The quote goes in first, under the message box and the menu, so its empty label never
			// takes their touches.
			game.quoteHud = new QuoteHud(game);
			game.stage.addActor(game.quoteHud);
			game.messageBox = new MessageBox(game);
			game.mainMenu = new MainMenu(game);
			// Stage and touch input start taking input only here, once the menus they reach exist.
			InputProcessors.addProcessor(game.stage);
			InputProcessors.addProcessor(game.touchInput);

			Stroke logo = game.builders.terrainBuilder.path;
			Tween tween = Tween.to(logo, 256, 2.0f).target(1.0f);
			// The tween's callback receives the logo, the END segment kind, the value 1.0, the
			// game and the load task.
			tween.callback = new ConditionalHitAction(logo, SegmentKind.END, 1.0f, game, new LevelController().newLoadLevelTask(game));
			// Runs on game.tweenManager, so it advances only while that manager is updated.
			tween.start(game.tweenManager);
		}
	},
	LOADED {
		@Override
		public void enter(DeflectionGame game) {
			// The screen machine leaves INIT for INTRO here, and INTRO's enter draws the title and
			// starts the first track.
			game.screenStateMachine.changeState(ScreenState.INTRO);
			// The log line runs after the change, so it reports INTRO.
			Gdx.app.log(DeflectionGame.TAG, "Loaded, screen " + game.screenStateMachine.getCurrentState());
		}
	}
}
