/*
 * Mutable touch positions and a dragging flag that an input handler fills in from pointer events.
 */
package com.landador.deflection.input;

import com.badlogic.gdx.math.Vector2;

public final class DragState
{
	public final Vector2 position = new Vector2();
	public final Vector2 downPosition = new Vector2();
	public final Vector2 previousPosition = new Vector2();
	
	public boolean dragging = false;
}
