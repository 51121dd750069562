package com.landador.deflection.path;

/**
 * Marker indicating that the actor is falling.
 * 
 */


public class FallState implements com.badlogic.ashley.core.Component {

	/**
	 * One logger per component class.
	 */
	public static final com.badlogic.ashley.core.ComponentMapper log = com.badlogic.ashley.core.ComponentMapper.getFor(FallState.class);

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------

	public static final FallState INSTANCE = new FallState();

	/**
	 * Private so INSTANCE is the only one.
	 */
	private FallState() {
	}

}
