package com.landador.deflection.path;

/**
 * Marker indicating that the actor is dead.
 * 
 */
public class DeadState implements com.badlogic.ashley.core.Component {

	/**
	 * One logger per component class.
	 */
	public static final com.badlogic.ashley.core.ComponentMapper log = com.badlogic.ashley.core.ComponentMapper.getFor(DeadState.class);

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------

	public static final DeadState INSTANCE = new DeadState();

	/**
	 * Private so INSTANCE is the only one.
	 */
	private DeadState() {
	}

}
