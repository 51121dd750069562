package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;

/**
 * Marker indicating that the actor is falling.
 * 
 */


public class FallState implements Component {

	/**
	 * One mapper per component class.
	 */
	public static final ComponentMapper MAPPER = ComponentMapper.getFor(FallState.class);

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
