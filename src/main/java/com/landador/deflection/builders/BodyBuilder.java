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
	 * Returns null when the rope is not settled, so callers that chain calls on the result need a
	 * settled path.
	 */
	public final Entity spawn(RopePath path, Entity parent, boolean physics)
	{
		if (!path.state.pointsAreDistinct()) //rope must be settled...
		{
			return null;
		}

		Rope state = (Rope)this.createComponent(Rope.class);
		// The state is copied, so the caller may keep changing path.state after this returns.
		state.copyFrom(path.state);

		Body body = null;

		Entity entity =
			createEntity();

		if (parent != null)
		{
			// With a parent, its StrokeBuilder component is shared by the new entity.
			StrokeBuilder pathBuilder = (StrokeBuilder)StrokeBuilder.MAPPER.get(parent);
			entity.add(pathBuilder);
		}

		entity.add(state);

		if (physics)
		{
			body = createStaticBody(state);

			BodyRef ref = ((BodyRef)this.createComponent(BodyRef.class)).init(body, true);
			entity.add(ref);
			// Bodies are indexed by the BodyRef id so destroy can drop the entry again.
			bodies.put(ref.id, entity);

			// The body points back to its entity.
			body.userData = entity;
		}

		// Any spawn marks render settings dirty, with or without physics.
		game.rayTracingSystem.needsRefresh = true;

		return entity;
	}

	public final Body createStaticBody(Rope rope)
	{
		// Only the first pointsA.b floats are used, as x,y pairs for the chain.
		float[] verts = new float[rope.linePoints.size];
		System.arraycopy(rope.linePoints.items, 0, verts, 0, rope.linePoints.size);

		World w = game.physicsSystem.world;
		BodyDef bodyDefinition = new BodyDef();
		bodyDefinition.type = BodyDef.BodyType.StaticBody;

		Body body = w.createBody(bodyDefinition);

		// Define the shape for the fixture(s)
		ChainShape ground = new ChainShape();
		ground.createChain(verts);

		FixtureDef fixtureDefinition = new FixtureDef();
		fixtureDefinition.density = 2.5f;
		fixtureDefinition.restitution = 0;
		fixtureDefinition.shape = ground;
		fixtureDefinition.filter.groupIndex = 1;
		fixtureDefinition.filter.maskBits = -1;

		body.createFixture(fixtureDefinition);
		// The fixture holds its own copy of the shape, so the chain shape is released after the
		// fixture is created.
		ground.dispose();

		return body;
	}

	/**
	 * The map entry and the body are removed before the entity leaves the engine; entities without
	 * a BodyRef are only removed from the engine.
	 */
	public final void destroy(Entity object)
	{
		BodyRef ref = BodyRef.MAPPER.get(object);
		if (ref != null)
		{
			this.bodies.remove(ref.id);
			game.physicsSystem.world.destroyBody(ref.body);
		}

		engine.removeEntity(object);
	}

	/**
	 * Resets the rope colours to the primary colour based on its bounce states; the shadow colour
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
