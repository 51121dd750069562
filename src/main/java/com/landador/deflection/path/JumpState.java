package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;

/**
 * Marker indicating that the actor is in the process of jumping.
 * 
 */

public class JumpState implements Component {

	/**
	 * One mapper per component class.
	 */
	public static final ComponentMapper MAPPER = ComponentMapper.getFor(JumpState.class);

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
