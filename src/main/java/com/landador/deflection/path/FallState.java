package com.landador.deflection.path;

/**
 * Marker indicating that the actor is falling.
 * 
 */


public class FallState implements com.badlogic.a.a.a_2 {

	/**
	 * One logger per component class.
	 */
	public static final com.badlogic.a.a.b_2 log = com.badlogic.a.a.b_2.a(FallState.class);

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
