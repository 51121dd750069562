package com.landador.deflection.input;

import com.badlogic.gdx.utils.Timer;

/**
 * Timer task that runs the controller's tap handler, handleTap, when it fires.
 */
final class GameRestartTask extends Timer.Task
{
	final InputScene controller;
	
	
	GameRestartTask(InputScene controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		controller.handleTap();
	}
};
