package com.landador.deflection.input;

import com.badlogic.gdx.math.Vector2;
import com.landador.deflection.DeflectionGame;

public final class ViewportController {
	public final DeflectionGame game;
	
	public boolean secondDragging;
	public boolean dragging;
	
	public final Vector2 position = new Vector2();
	public final Vector2 secondPosition = new Vector2();
	
	public ViewportController(final DeflectionGame game) {
		this.game = game;
	}
	
	// Moves both points to the position and sends a press followed by a release there.
	public final void tap(final int x, final int y) {
		position.set(x, y);
		secondPosition.set(x, y);
		game.inputScene.touchDown(x, y, 0, 0);
		game.inputScene.touchUp(x, y, 0, 0);
	}
	
	/**
	 * The handlers run before dragging is cleared, so they still see it set. secondPosition is left
	 * unchanged here.
	 */
	public final void touchUp(final int screenX, final int screenY) {
		game.inputScene.touchUp(screenX, screenY, 0, 0);
		dragging = false;
		position.set(screenX, screenY);
	}
	
	/**
	 * Pointer and button are always 0. The handlers run before dragging becomes true, so they see
	 * the previous value.
	 */
	public final void touchDown(final int screenX, final int screenY) {
		game.inputScene.touchDown(screenX, screenY, 0, 0);
		dragging = true;
		position.set(screenX, screenY);
	}
	
}
