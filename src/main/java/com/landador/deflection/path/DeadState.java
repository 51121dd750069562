package com.landador.deflection.path;

/**
 * Marker indicating that the actor is dead.
 * 
 */
public class DeadState implements com.badlogic.a.a.a_2 {

	/**
	 * One logger per component class.
	 */
	public static final com.badlogic.a.a.b_2 log = com.badlogic.a.a.b_2.a(DeadState.class);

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
