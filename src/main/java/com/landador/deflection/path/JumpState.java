package com.landador.deflection.path;

/**
 * Marker indicating that the actor is in the process of jumping.
 * 
 */

public class JumpState implements com.badlogic.a.a.a_2 {

	/**
	 * One logger per component class.
	 */
	public static final com.badlogic.a.a.b_2 log = com.badlogic.a.a.b_2.a(JumpState.class);

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------

	public static final JumpState INSTANCE = new JumpState();

	/**
	 * Private so INSTANCE is the only one.
	 */
	private JumpState() {
	}

}
