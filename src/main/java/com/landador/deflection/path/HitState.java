package com.landador.deflection.path;

/**
 * Marker indicating that the actor hit an object.
 * 
 */
public class HitState implements com.badlogic.a.a.a_2 {

	/**
	 * One logger per component class.
	 */
	public static final com.badlogic.a.a.b_2 log = com.badlogic.a.a.b_2.a(HitState.class);

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------

	public static final HitState INSTANCE = new HitState();

	/**
	 * Private so INSTANCE is the only one.
	 */
	private HitState() {
	}

}
