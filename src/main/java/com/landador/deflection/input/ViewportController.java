package com.landador.deflection.input;

import com.badlogic.gdx.math.am;
import com.landador.deflection.DeflectionGame;

public final class ViewportController {
	public final DeflectionGame game;
	
	public boolean active;
	public boolean dragging;
	
	public final am startPoint = new am();
	public final am currentPoint = new am();
	
	public ViewportController(final DeflectionGame game) {
		this.game = game;
	}
	
	// Moves both points to the position and sends a press followed by a release there.
	public final void resize(final int x, final int y) {
		startPoint.b(x, y);
		currentPoint.b(x, y);
		game.inputHandlers.touchDown(x, y, 0, 0);
		game.inputHandlers.touchUp(x, y, 0, 0);
	}
	
	/**
	 * The handlers run before dragging is cleared, so they still see it set. currentPoint is left
	 * unchanged here.
	 */
	public final void touchUp(final int screenX, final int screenY) {
		game.inputHandlers.touchUp(screenX, screenY, 0, 0);
		dragging = false;
		startPoint.b(screenX, screenY);
	}
	
	/**
	 * Pointer and button are always 0. The handlers run before dragging becomes true, so they see
	 * the previous value.
	 */
	public final void touchDown(final int screenX, final int screenY) {
		game.inputHandlers.touchDown(screenX, screenY, 0, 0);
		dragging = true;
		startPoint.b(screenX, screenY);
	}
	
}
