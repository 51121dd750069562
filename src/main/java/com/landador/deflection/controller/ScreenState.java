package com.landador.deflection.controller;

import com.badlogic.gdx.ai.fsm.State;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.input.InputProcessors;
import com.landador.deflection.menu.ShowCreditsRunnable;

/**
 * Screens and level phases of the game, run by DeflectionGame.screenStateMachine. Play goes
 * COLLAPSE, MEDITATE, EXPAND and back to PLAY between levels; leaving any of these four saves the
 * game, which the save tells apart by the machine's previous state.
 */
public enum ScreenState implements State<DeflectionGame> {
	/**
	 * Starting state when LoadState creates the machine; it has no body.
	 */
	INIT,
	INTRO {
		/** Draws the title and starts the first track; the track's index cue leads on to MENU_MAIN. */
		@Override
		public void enter(DeflectionGame game) {
			game.titleDrawer.build();
			game.musicManager.play(0, 0f);
		}
	},
	MENU_MAIN {
		/**
		 * The title comes back when a game left for the menu, then the menu fades in below it. A
		 * level transition left for the menu leaves the view whole.
		 */
		@Override
		public void enter(DeflectionGame game) {
			// Built only when missing, so a title already drawn is not built twice.
			if (!game.titleDrawer.built) {
				game.titleDrawer.build();
			}
			// Relies on declaration order: COLLAPSE, MEDITATE and EXPAND come after PLAY, so only
			// a previous state from COLLAPSE on restores the view. Reordering the constants
			// changes this test.
			if (((ScreenState) game.screenStateMachine.getPreviousState()).compareTo(LEVEL_TRANSITION_COLLAPSE) >= 0) {
				LevelResumer.restore(game);
			}
			game.mainMenu.show();
		}
	},
	MENU_CREDITS {
		@Override
		public void enter(DeflectionGame game) {
			game.mainMenu.fadeOut(new ShowCreditsRunnable(game.mainMenu));
		}
	},
	TUTORIAL {
		private final FlashController body = new FlashController();

		@Override
		public void enter(DeflectionGame game) {
			body.enter(game);
		}
	},
	PLAY {
		private final BoardCleaner body = new BoardCleaner();

		/** Barrier and camera touches reach the input scene only while playing. */
		@Override
		public void enter(DeflectionGame game) {
			body.enter(game);
			// The input scene is added after the body's enter; exit removes it before saving.
			InputProcessors.addProcessor(game.inputScene);
		}

		/** Leaving play saves the level, the barriers, the camera and the music (GameTimerTask). */
		@Override
		public void exit(DeflectionGame game) {
			InputProcessors.removeProcessor(game.inputScene);
			game.saveTask.run();
		}
	},
	LEVEL_TRANSITION_COLLAPSE {
		private final LevelFader body = new LevelFader();

		@Override
		public void enter(DeflectionGame game) {
			body.enter(game);
		}

		@Override
		public void exit(DeflectionGame game) {
			body.exit();
			// The tweens stop first. During exit, gdx-ai has already made this state the previous
			// one, which is how the save knows which phase ran.
			game.saveTask.run();
		}
	},
	LEVEL_TRANSITION_MEDITATE {
		private final LevelTransitioner body = new LevelTransitioner();

		@Override
		public void enter(DeflectionGame game) {
			body.enter(game);
		}

		@Override
		public void exit(DeflectionGame game) {
			body.exit(game);
			game.saveTask.run();
		}
	},
	LEVEL_TRANSITION_EXPAND {
		private final LevelResumer body = new LevelResumer();

		@Override
		public void enter(DeflectionGame game) {
			body.enter(game);
		}

		@Override
		public void exit(DeflectionGame game) {
			body.exit();
			game.saveTask.run();
		}
	};

	/**
	 * Called from DeflectionGame.dispose(). The constants outlive a disposed game, but each body sets
	 * what it keeps again on its next enter, so nothing is left to clear.
	 */
	public static void reset() {
	}
}
