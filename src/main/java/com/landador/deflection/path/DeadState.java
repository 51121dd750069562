package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;

/**
 * Marker indicating that the actor is dead.
 * 
 */
public class DeadState implements Component {

	/**
	 * One mapper per component class.
	 */
	public static final ComponentMapper MAPPER = ComponentMapper.getFor(DeadState.class);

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
