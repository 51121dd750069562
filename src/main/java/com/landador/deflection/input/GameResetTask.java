package com.landador.deflection.input;

import com.badlogic.gdx.utils.Timer;

/**
 * Timer task that runs the controller's tap handler, handleTap, when it fires.
 */
final class GameResetTask extends Timer.Task {
	
	final InputScene controller;
	
	
	GameResetTask(InputScene controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		controller.handleTap();
	}
};
