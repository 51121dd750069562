package com.landador.deflection.controller;

import com.landador.deflection.DeflectionGame;

/**
 * Screens and level phases of the game, run by DeflectionGame.playStateMachine. Play goes
 * COLLAPSE, MEDITATE, EXPAND and back to PLAY between levels; GameInputHandler also names the
 * LEVEL_PLAY_* and LEVEL_TRANSITION_IN/OUT phases.
 */
public enum ScreenState implements com.badlogic.gdx.a.a.State<DeflectionGame> {
	INIT,
	INTRO,
	MENU_MAIN,
	MENU_CREDITS,
	TUTORIAL,
	PLAY,
	LEVEL_PLAY_GO,
	LEVEL_PLAY_DEAD,
	LEVEL_PLAY_WIN,
	LEVEL_PLAY_PAUSED,
	LEVEL_PLAY_REPLAY,
	LEVEL_TRANSITION_IN,
	LEVEL_TRANSITION_OUT,
	LEVEL_TRANSITION_COLLAPSE,
	LEVEL_TRANSITION_MEDITATE,
	LEVEL_TRANSITION_EXPAND;

	/**
	 * Called from DeflectionGame.e(). The constants outlive a disposed game, so whatever they keep
	 * between frames is cleared here.
	 */
	public static void reset() {
	}
}
