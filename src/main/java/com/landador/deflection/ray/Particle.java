package com.landador.deflection.ray;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.PooledColorA;
import com.landador.deflection.path.PooledColorB;

/**
 * One ray, taken from the shared particle pool; reset() clears it so no references survive return to
 * the pool.
 */
public class Particle implements Poolable {

	//Position and velocity.
	public float x, y;
	public float vx, vy;

	//Time since the ray was fired (set to 1) or last bounced (set to 0).
	public float age;

	//Next intersection; -1 means none pending.
	public float hitX, hitY;
	/**
	 * The normal at the next hit; -1 when none is pending, like hitX and hitY.
	 */
	public float normalX, normalY;

	//Which side of the hit rope the ray came from.
	public float hitSide;

	/**
	 * reset puts NOTHING here, not null.
	 */
	public BounceType bounceType;

	//The entity that fired the ray and the one it will hit next.
	public Entity sourceEntity, hitEntity;

	//The owner's effect system.
	public EffectSystem system;

	//Creation order.
	public int sequence;

	//Sort key written by sortByDistance.
	public float distanceSq;

	//Colour components of the source entity, looked up once by the renderer.
	public PooledColorA coreColor;
	public PooledColorB glowColor;

	/**
	 * Final, so no subclass can skip clearing a field.
	 */
	@Override
	public final void reset() {
		// All fields go back to defaults, dropping references to entities, system and colours.
		this.x = 0;
		this.y = 0;
		this.vx = 0;
		this.vy = 0;
		this.age = 0;
		// -1 is the "none pending" marker for the hit point and normal.
		this.hitX = -1f;
		this.hitY = -1f;
		this.normalX = -1f;
		this.normalY = -1f;
		this.hitSide = 0;
		this.bounceType = BounceType.NOTHING;
		this.sourceEntity = null;
		this.hitEntity = null;
		this.system = null;
		this.sequence = 0;
		this.distanceSq = 0;
		this.coreColor = null;
		this.glowColor = null;
	}
}
