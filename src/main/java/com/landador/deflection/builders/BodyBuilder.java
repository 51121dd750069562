package com.landador.deflection.builders;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.IntMap;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.BodyRef;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.rope.RopePath;

public final class BodyBuilder extends AbstractEntityBuilder
{
	public DeflectionGame game;
	public final IntMap bodies;

	public BodyBuilder(Engine engine, DeflectionGame game)
	{
		super(engine);

		this.game = game;
		this.bodies = new IntMap();
	}

	public final Entity spawn(RopePath path, Entity parent)
	{
		return spawn(path, parent, true);
	}

	/**
	 * Returns null when two consecutive points of the rope nearly coincide, so callers that chain
	 * calls on the result need a path whose points are distinct.
	 */
	public final Entity spawn(RopePath path, Entity parent, boolean physics)
	{
		if (!path.state.pointsAreDistinct()) //rope points must be distinct...
		{
			return null;
		}

		Rope rope = (Rope)this.createComponent(Rope.class);
		// The rope is copied, so the caller may keep changing path.state after this returns.
		rope.copyFrom(path.state);

		Body body = null;

		Entity entity =
			createEntity();

		if (parent != null)
		{
			// With a parent, its StrokeBuilder component is shared by the new entity.
			StrokeBuilder portal = StrokeBuilder.MAPPER.get(parent);
			entity.add(portal);
		}

		entity.add(rope);

		if (physics)
		{
			body = createStaticBody(rope);

			BodyRef ref = ((BodyRef)this.createComponent(BodyRef.class)).init(body, true);
			entity.add(ref);
			// Bodies are indexed by the BodyRef id so destroy can drop the entry again.
			bodies.put(ref.id, entity);

			// The body points back to its entity.
			body.userData = entity;
		}

		// Any spawn makes the ray tracer recast its rays, with or without physics.
		game.rayTracingSystem.needsRefresh = true;

		return entity;
	}

	public final Body createStaticBody(Rope rope)
	{
		// Only the first linePoints.size floats are used, as x,y pairs for the chain.
		float[] verts = new float[rope.linePoints.size];
		System.arraycopy(rope.linePoints.items, 0, verts, 0, rope.linePoints.size);

		World world = game.physicsSystem.world;
		BodyDef bodyDefinition = new BodyDef();
		bodyDefinition.type = BodyDef.BodyType.StaticBody;

		Body body = world.createBody(bodyDefinition);

		// Define the shape for the fixture(s)
		ChainShape chain = new ChainShape();
		chain.createChain(verts);

		FixtureDef fixtureDefinition = new FixtureDef();
		fixtureDefinition.density = 2.5f;
		fixtureDefinition.restitution = 0;
		fixtureDefinition.shape = chain;
		fixtureDefinition.filter.groupIndex = 1;
		fixtureDefinition.filter.maskBits = -1;

		body.createFixture(fixtureDefinition);
		// The fixture holds its own copy of the shape, so the chain shape is released after the
		// fixture is created.
		chain.dispose();

		return body;
	}

	/**
	 * The map entry and the body are removed before the entity leaves the engine; entities without
	 * a BodyRef are only removed from the engine.
	 */
	public final void destroy(Entity entity)
	{
		BodyRef ref = BodyRef.MAPPER.get(entity);
		if (ref != null)
		{
			this.bodies.remove(ref.id);
			game.physicsSystem.world.destroyBody(ref.body);
		}

		engine.removeEntity(entity);
	}

	/**
	 * Resets the rope colours to the primary colour based on its bounce states; the line colour
	 * is always reset.
	 */
	public final void resetColors(Rope rope)
	{
		if (rope.rightBounce == BounceType.REFLECT || rope.rightBounce == BounceType.REFRACT || rope.rightBounce == BounceType.NOTHING)
		{
			rope.rightGlowColor = game.gameSettings.primaryColor;
			rope.rightInterferenceColor = game.gameSettings.primaryColor;
		}
		if (rope.leftBounce == BounceType.REFLECT || rope.leftBounce == BounceType.REFRACT || rope.leftBounce == BounceType.NOTHING)
		{
			rope.leftGlowColor = game.gameSettings.primaryColor;
			rope.leftInterferenceColor = game.gameSettings.primaryColor;
		}
		rope.lineColor = game.gameSettings.primaryColor;
	}
}
