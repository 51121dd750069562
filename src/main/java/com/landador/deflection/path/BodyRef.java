package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Can be attached to an entity to let it know what body it belongs to
 */
public class BodyRef implements Component {

	/**
	 * One mapper per component class.
	 */
	public static final ComponentMapper MAPPER = ComponentMapper.getFor(BodyRef.class);

	// -------------------------------------------------------------------------
	// Methods
	// -------------------------------------------------------------------------
	
	public final BodyRef init(final Body body, final boolean newId)	{
		// The body is replaced on every init, even when the id is kept.
		this.body = body;
		
		// Passing false keeps the previous id, so a reused instance can keep its identity; the
		// shared counter is not synchronised and wraps after Integer.MAX_VALUE.
		if (newId)
			this.id = nextId++;
		
		return this;
	}
	
	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------

	/**
	 * Our unique id
	 */
	public int id;

	/**
	 * The physics body
	 */
	public Body body;
	
	/**
	 * Shared by every instance; the first id handed out is 0.
	 */
	private static int nextId = 0;
	
	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------

	private BodyRef() {
	}
}
