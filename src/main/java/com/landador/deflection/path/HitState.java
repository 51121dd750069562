package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;

/**
 * Marker indicating that the actor hit an object.
 * 
 */
public class HitState implements Component {

	/**
	 * One mapper per component class.
	 */
	public static final ComponentMapper MAPPER = ComponentMapper.getFor(HitState.class);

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
