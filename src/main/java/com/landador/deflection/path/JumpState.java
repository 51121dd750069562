package com.landador.deflection.path;

/**
 * Marker indicating that the actor is in the process of jumping.
 * 
 */

public class JumpState implements com.badlogic.ashley.core.Component {

	/**
	 * One logger per component class.
	 */
	public static final com.badlogic.ashley.core.ComponentMapper log = com.badlogic.ashley.core.ComponentMapper.getFor(JumpState.class);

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
