/*
 * Builds both portal sides in the constructor. Each side gets an outer and an inner ring, spawned
 * through BodyBuilder as physics ropes, plus a side entity holding the StrokeBuilder with radius,
 * colour, angle and effect components. One RopePath is reconfigured before every spawn. setActive
 * later animates both sides: opening runs PortalOpenAction when the outer ring's show ends, and
 * closing clears the inner ring's bounces at once and runs PortalCloseAction when the hide ends.
 */
package com.landador.deflection.builders;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.JumpState;
import com.landador.deflection.path.PooledColorA;
import com.landador.deflection.path.PooledColorB;
import com.landador.deflection.path.PooledFloat;
import com.landador.deflection.path.PooledScalar;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.rope.RopePath;
import com.landador.deflection.util.tween.Constants;

public final class PortalBuilder extends AbstractEntityBuilder
{
	/**
	 * Index 0 is the side at leftBound and topBound with primary colours and angle 0; index 1 is
	 * at rightBound and bottomBound with secondary colours and angle 180. BeamBuilder and
	 * setActive read both.
	 */
	public final Entity[] sideEntities;

	private DeflectionGame game;

	public PortalBuilder(Engine engine, BodyBuilder bodyBuilder, DeflectionGame game)
	{
		super(engine);

		this.game = game;

		// A single Rope and RopePath are reused for all four spawns. spawn copies the rope, so
		// each spawn takes a snapshot of the settings above it.
		Rope rope = (Rope)this.createComponent(Rope.class);
		RopePath path = new RopePath(game, rope);

		sideEntities = new Entity[2];

		StrokeBuilder portal = ((StrokeBuilder)this.createComponent(StrokeBuilder.class))
		.setup(0, game)
		.setOrigin(game.gameSettings.leftBound, game.gameSettings.topBound);
		portal.color = game.gameSettings.primaryTint;

		Color pooledColor = Pools.obtain(Color.class);
		Vector2 pooledPosition = Pools.obtain(Vector2.class);
		PooledColorB glowColor = ((PooledColorB)this.createComponent(PooledColorB.class)).withColor(game.gameSettings.primaryColor);
		Entity entity;

		glowColor.copyTo(pooledColor);
		path.state.leftBounce = BounceType.NOTHING;
		path.state.rightBounce = BounceType.NOTHING;
		// Every ring spawned below copies this false value, so all four start inactive.
		path.state.active = false;
		// The outer ring has colours only on its right side; its left colours stay null.
		path.state.leftInterferenceColor = null;
		path.state.leftGlowColor = null;
		path.state.rightInterferenceColor = game.gameSettings.primaryColor;
		path.state.rightGlowColor = game.gameSettings.primaryColor;
		path.state.lineColor = game.gameSettings.primaryColor;
		// The outer ring, at 95% of the portal radius, keeps its right glow, right interference and
		// line colours. It becomes outerRing, the entity that show and hide animate.
		path.wrapCircle(portal.originX, portal.originY, game.gameSettings.portalRadius * 0.95f);
		// spawn returns null when two consecutive points nearly coincide, so wrapCircle must leave
		// them distinct or this call throws.
		portal.outerRing = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);

		// The inner ring gets no colours at all and NOTHING bounces until PortalOpenAction sets
		// them to STRIKE_PORTAL.
		path.state.leftBounce = BounceType.NOTHING;
		path.state.rightBounce = BounceType.NOTHING;
		path.state.leftInterferenceColor = null;
		path.state.leftGlowColor = null;
		path.state.rightInterferenceColor = null;
		path.state.rightGlowColor = null;
		path.state.lineColor = null;
		// With a portalRadius of 2 the outer ring sits at 1.9 and this ring at 1.95.
		path.wrapCircle(portal.originX, portal.originY, game.gameSettings.portalRadius - 0.05f);
		// spawn gets a null parent, so the StrokeBuilder is added here instead; the ring and the
		// side entity then hold the same StrokeBuilder object, which also keeps outerRing and
		// innerRing.
		portal.innerRing = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE).add(portal);

		entity =
			createEntity()
			.add(portal);

		// The side's radius is the full portalRadius, not either ring's.
		PooledScalar radius = (PooledScalar)this.createComponent(PooledScalar.class);
		radius.value = game.gameSettings.portalRadius;

		entity
			.add(radius)
			.add(glowColor)
			.add(((PooledColorA)this.createComponent(PooledColorA.class)).withColor(game.gameSettings.primaryAccent))
		;

		PooledFloat angle = (PooledFloat)this.createComponent(PooledFloat.class);
		angle.value = 0;

		entity
			.add(angle)
			.add(((EffectSystem)this.createComponent(EffectSystem.class))
				.setGlowGradient(game.gameSettings.primaryColor, game.gameSettings.gradientStart)
				.setCoreGradient(game.gameSettings.primaryAccent, game.gameSettings.gradientMiddle)
				.setImpactGradient(game.gameSettings.primaryColor, game.gameSettings.primaryGradientEnd)
			)
		;

		sideEntities[0] = entity;

		// The second side repeats the first side's steps with secondary colours, at rightBound and
		// bottomBound.
		portal = ((StrokeBuilder)this.createComponent(StrokeBuilder.class))
		.setup(1, game)
		.setOrigin(game.gameSettings.rightBound, game.gameSettings.bottomBound);
		portal.color = game.gameSettings.secondaryTint;

		// A new PooledColorB is created because the first one is now a component of
		// sideEntities[0].
		glowColor = ((PooledColorB)this.createComponent(PooledColorB.class)).withColor(game.gameSettings.secondaryColor);

		glowColor.copyTo(pooledColor);
		path.state.leftBounce = BounceType.NOTHING;
		path.state.rightBounce = BounceType.NOTHING;
		path.state.leftInterferenceColor = null;
		path.state.leftGlowColor = null;
		path.state.rightInterferenceColor = game.gameSettings.secondaryColor;
		path.state.rightGlowColor = game.gameSettings.secondaryColor;
		path.state.lineColor = game.gameSettings.secondaryColor;
		path.wrapCircle(portal.originX, portal.originY, game.gameSettings.portalRadius * 0.95f);
		portal.outerRing = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);

		path.state.leftBounce = BounceType.NOTHING;
		path.state.rightBounce = BounceType.NOTHING;
		path.state.leftInterferenceColor = null;
		path.state.leftGlowColor = null;
		path.state.rightInterferenceColor = null;
		path.state.rightGlowColor = null;
		path.state.lineColor = null;
		// Here the inner ring is 0.01 smaller than portalRadius; for the first side it is 0.05
		// smaller.
		path.wrapCircle(portal.originX, portal.originY, game.gameSettings.portalRadius - 0.01f);
		portal.innerRing = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE).add(portal);

		entity =
			createEntity()
			.add(portal)
		;

		radius = (PooledScalar)this.createComponent(PooledScalar.class);
		radius.value = game.gameSettings.portalRadius;

		entity
			.add(radius)
			.add(glowColor)
			.add(((PooledColorA)this.createComponent(PooledColorA.class)).withColor(game.gameSettings.secondaryAccent))
		;

		angle = (PooledFloat)this.createComponent(PooledFloat.class);
		angle.value = 180;

		entity
			.add(angle)
			.add(((EffectSystem)this.createComponent(EffectSystem.class))
				.setGlowGradient(game.gameSettings.secondaryColor, game.gameSettings.gradientStart)
				.setCoreGradient(game.gameSettings.secondaryAccent, game.gameSettings.gradientMiddle)
				.setImpactGradient(game.gameSettings.secondaryColor, game.gameSettings.secondaryGradientEnd)
			)
		;

		sideEntities[1] = entity;

		// Set only after every spawn; the rope had been inactive since the first spawn.
		path.state.active = true;

		// Both pooled objects go back to their pools here, so nothing may keep them past the
		// constructor.
		Pools.free(pooledColor);
		Pools.free(pooledPosition);
	}

	public final void setActive(boolean active)
	{
		// Both sides always change together, and portals charge only while they are open.
		game.chargeSystem.chargeHeld = active;
		setSideActive(sideEntities[0], active);
		setSideActive(sideEntities[1], active);
	}

	/**
	 * Finds the inner ring's Rope through the side's StrokeBuilder, then animates the outer ring;
	 * the action passed in runs when the animation finishes.
	 */
	private void setSideActive(Entity sideEntity, boolean active)
	{
		StrokeBuilder portal = StrokeBuilder.MAPPER.get(sideEntity);
		Rope innerRing = Rope.MAPPER.get(portal.innerRing);

		if (active)
		{
			game.easeController.showLine(portal.outerRing, Constants.PORTAL, new PortalOpenAction(this, innerRing, sideEntity));
		}
		else
		{
			// Bounces are cleared before the hide animation starts, so the inner ring stops acting
			// as a portal strike at once, while HitState stays until PortalCloseAction runs.
			innerRing.leftBounce = BounceType.NOTHING;
			innerRing.rightBounce = BounceType.NOTHING;

			game.easeController.hideLine(portal.outerRing, Constants.PORTAL, new PortalCloseAction(this, sideEntity));
		}
	}
}
