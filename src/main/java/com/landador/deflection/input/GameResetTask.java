package com.landador.deflection.input;

import com.badlogic.gdx.utils.Timer;

/**
 * Timer task that restarts the controller when it fires.
 */
final class GameResetTask extends Timer.Task {
	
	final InputController controller;
	
	
	GameResetTask(InputController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		controller.restart();
	}
};
