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
import com.landador.deflection.o.QuoteHud;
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
			game.blendRenderer = new SpriteBatch();
			game.atlasRenderer = new PolygonSpriteBatch();
			game.projectionMatrix = new Matrix4();
			game.stage = new Stage(game.screenViewport, game.blendRenderer);
			game.playStateMachine = new DefaultStateMachine(game, ScreenState.INIT);
			game.transitionMachine = new DefaultStateMachine(game, LevelResult.NONE);

			game.physicsSystem = new PhysicsSimulation(game);
			game.renderSettings = new RayTracingSystem(game.physicsSystem, game);
			game.viewController = new ChargeSystem(game);
			game.environment = new LineRenderer(game.camera, game.blendRenderer);
			game.worldObjects = new GlowLineRenderer(game, game.blendRenderer, game.camera);
			game.levelData = new ParticleRenderer(game, game.blendRenderer, game.camera);
			game.worldState = new PortalImpactEffect(game, game.blendRenderer);
			game.collisionHandler = new PolygonSpriteRenderer(game, game.atlasRenderer, game.camera);
			game.overlayController = new TrailRenderer(game, game.overlayRenderer);
			// The add order is the engine's update and draw order.
			game.menuScreen.addComponent(game.renderSettings).addComponent(game.viewController)
					.addComponent(game.environment).addComponent(game.worldObjects).addComponent(game.levelData)
					.addComponent(game.worldState).addComponent(game.collisionHandler)
					.addComponent(game.overlayController).activate();

			SceneBuilders builders = game.gameLevel;
			builders.bodyBuilder = new BodyBuilder(game.gameWorld, game);
			builders.portalBuilder = new PortalBuilder(game.gameWorld, builders.bodyBuilder, game);
			builders.beamBuilder = new BeamBuilder(game.gameWorld, builders.portalBuilder);
			builders.itemBuilder = new BridgeEditorScreen(game.gameWorld, game, builders.bodyBuilder);
			builders.itemBuilder.build();

			game.inputController = new ViewportController(game);
			game.inputHandlers = new InputScene(game, game.gameWorld);
			game.touchInput = new GameInputHandler(game);
			game.saveSerializer = new GameStateWriter(game);
			game.waveCounter = new ReflectorPatterns(game);
			game.soundSystem = new TitleDrawer(game);
			game.musicPlayer = game.gameWorld.getEntitiesFor(Family.all(Rope.class, DeadState.class).get());
			game.soundPlayer = game.gameWorld.getEntitiesFor(Family.all(ShapeActor.class, DeadState.class).get());
			game.particleSystem = new BehaviorManager(game);
			game.gameSettings.renderer.register(game);
			game.gameSettings.renderer.register(game.particleSystem);
		}

		/**
		 * Polls the asset manager. Once every asset is in, builds what needs them, takes input,
		 * and draws the logo in; LoadLevelTask runs when the logo is whole.
		 */
		@Override
		public void update(DeflectionGame game) {
			game.assetManager.updateProgress();
			if (!game.assetManager.initialized || game.progressTracker != null) {
				return;
			}
			game.progressTracker = new MusicManager(game);
			// The quote goes in first, under the message box and the menu, so its empty label never
			// takes their touches.
			game.sceneManager = new QuoteHud(game);
			game.stage.addActor(game.sceneManager);
			game.timerSystem = new MessageBox(game);
			game.levelSelector = new MainMenu(game);
			InputProcessors.addProcessor(game.stage);
			InputProcessors.addProcessor(game.touchInput);

			Stroke logo = game.gameLevel.terrainBuilder.path;
			Tween tween = Tween.to(logo, 256, 2.0f).target(1.0f);
			tween.callback = new ConditionalHitAction(logo, SegmentKind.END, 1.0f, game, new LevelController().loadLevel(game));
			tween.start(game.tweenManager);
		}
	},
	LOADED {
		@Override
		public void enter(DeflectionGame game) {
			game.playStateMachine.changeState(ScreenState.INTRO);
			Gdx.app.log(DeflectionGame.TAG, "Loaded, screen " + game.playStateMachine.getCurrentState());
		}
	}
}
