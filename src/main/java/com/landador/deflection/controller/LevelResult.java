package com.landador.deflection.controller;

import com.badlogic.gdx.ai.fsm.State;
import com.landador.deflection.DeflectionGame;

/**
 * Outcome of the level being played, run by DeflectionGame.levelResultMachine: NONE until
 * ResumePlayTask marks the tutorial level FINISHED.
 */
public enum LevelResult implements State<DeflectionGame> {
	/**
	 * Starting state, set when LoadState creates the machine.
	 */
	NONE,
	FINISHED
}
