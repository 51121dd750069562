package com.landador.deflection.path;

/**
 * Marker indicating that the actor hit an object.
 * 
 */
public class HitState implements com.badlogic.ashley.core.Component {

	/**
	 * One logger per component class.
	 */
	public static final com.badlogic.ashley.core.ComponentMapper log = com.badlogic.ashley.core.ComponentMapper.getFor(HitState.class);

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
