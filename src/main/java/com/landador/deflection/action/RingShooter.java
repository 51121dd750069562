/*
 * Fires one ring or arc of rays around every side entity, then switches the owning timeline
 * behavior off. load resolves four values: two angle bounds given as fractions of a turn and two
 * speed values. Each comes from an optional label and timeline through the behavior, with a stored
 * fallback. update works out an angular step and a step count from them. It places each start
 * point on a circle of spawn radius, turned by the arc start, the entity's angle and the global
 * angle offset, then rotates start point and direction by the same step so the rays stay aligned
 * with the radius. Temporary vectors and matrices come from the libGDX pools.
 */
package com.landador.deflection.action;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.schema.level.ShotTable;
import com.landador.deflection.schema.level.WallTable;
import com.landador.deflection.behaviors.TimelineBehavior;
import com.landador.deflection.path.PooledFloat;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.ray.RayTracingSystem;

public class RingShooter extends BaseAction {
	/**
	 * These initial values match the fallbacks load writes when a field is absent, so a new
	 * instance and a reused one behave alike after load.
	 */
	private float defaultStartSpeed = 1f;
	private float defaultEndSpeed = 1f;
	private float defaultStartAngle = 0f;
	private float defaultEndAngle = 1f;
	private NamedValue startSpeed;
	private NamedValue endSpeed;
	private NamedValue startAngle;
	private NamedValue endAngle;
	
	public final RingShooter load(final DeflectionGame game, final TimelineBehavior behavior, final WallTable accessor) {
		super.attach(game, behavior);

		final int mStartSpeed_label = accessor.__offset(20);
		final String startSpeed_label = mStartSpeed_label != 0 ? accessor.__string(mStartSpeed_label + accessor.bb_pos) : null;
		
		final int mStartSpeed_timeline = accessor.__offset(18);
		final ShotTable startSpeed_tree = (mStartSpeed_timeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mStartSpeed_timeline), accessor.bb) : null);
		
		// A null result makes update use the matching default; the same pattern repeats for each
		// of the four values.
		this.startSpeed = behavior.getValue(startSpeed_label, startSpeed_tree);
		
		final int mStartSpeed_v = accessor.__offset(16);
		this.defaultStartSpeed = mStartSpeed_v != 0 ? accessor.bb.getFloat(mStartSpeed_v + accessor.bb_pos) : 1f;
		
		

		final int mEndSpeed_label = accessor.__offset(26);
		final String endSpeed_label = mEndSpeed_label != 0 ? accessor.__string(mEndSpeed_label + accessor.bb_pos) : null;
		
		final int mEndSpeed_timeline = accessor.__offset(24);
		final ShotTable endSpeed_tree = (mEndSpeed_timeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mEndSpeed_timeline), accessor.bb) : null);
		
		this.endSpeed = behavior.getValue(endSpeed_label, endSpeed_tree);
		
		final int mEndSpeed_v = accessor.__offset(22);
		this.defaultEndSpeed = mEndSpeed_v != 0 ? accessor.bb.getFloat(mEndSpeed_v + accessor.bb_pos) : 1f;
		

		final int mStartAngle_label = accessor.__offset(8);
		final String startAngle_label = mStartAngle_label != 0 ? accessor.__string(mStartAngle_label + accessor.bb_pos) : null;
		
		final int mStartAngle_timeline = accessor.__offset(6);
		final ShotTable startAngle_tree = (mStartAngle_timeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mStartAngle_timeline), accessor.bb) : null);
		
		this.startAngle = behavior.getValue(startAngle_label, startAngle_tree);
		
		final int mStartAngle_v = accessor.__offset(4);
		this.defaultStartAngle = mStartAngle_v != 0 ? accessor.bb.getFloat(mStartAngle_v + accessor.bb_pos) : 0f;

		

		final int mEndAngle_label = accessor.__offset(14);
		final String endAngle_label = mEndAngle_label != 0 ? accessor.__string(mEndAngle_label + accessor.bb_pos) : null;
		
		final int mEndAngle_timeline = accessor.__offset(12);
		final ShotTable endAngle_tree = (mEndAngle_timeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mEndAngle_timeline), accessor.bb) : null);
		
		this.endAngle = behavior.getValue(endAngle_label, endAngle_tree);
		
		final int mEndAngle_v = accessor.__offset(10);
		// With both angle fields absent the bounds are 0 and 1, which with a start speed of 1
		// gives a full 360-degree ring of 180 rays.
		this.defaultEndAngle = mEndAngle_v != 0 ? accessor.bb.getFloat(mEndAngle_v + accessor.bb_pos) : 1f;
		
		
		return this;
	}
	
	@Override
	public final void update(float delta) {
		final float speedStart = startSpeed != null ? startSpeed.value : defaultStartSpeed;
		final float speedEnd = endSpeed != null ? endSpeed.value : defaultEndSpeed;
		final float angleStart = startAngle != null ? startAngle.value : defaultStartAngle;
		final float angleEnd = endAngle != null ? endAngle.value : defaultEndAngle;

		// trace a ring of shots around each entity
		final Matrix3 angleStep = Pools.obtain(Matrix3.class);
		final Matrix3 startRotation = Pools.obtain(Matrix3.class);
		final Matrix3 bodyRotation = Pools.obtain(Matrix3.class);
		final Vector2 position = Pools.obtain(Vector2.class);
		final Vector2 direction = Pools.obtain(Vector2.class);
		
		// speedStart sets the angular spacing, not a ray speed: stepDegrees = 2 / speedStart, so 1
		// gives 2 degrees and 0.5 gives 4 degrees.
		final float stepDegrees = 360f / (speedStart * 180f);
		
		angleStep.setToRotation(stepDegrees);
		
		
		// Example: angleStart 0.25, angleEnd 0.75 and stepDegrees 2 give round(360 * 0.5 / 2) = 90
		// rays covering half a turn. Because of Math.abs, the arc always runs in the positive
		// rotation direction from angleStart, whichever bound is larger.
		final int steps = Math.round(
				360f * Math.abs(angleEnd - angleStart) / stepDegrees
		);
		
		final RayTracingSystem tracer = game.systems.getSystem(RayTracingSystem.class);
		// When shots are off, the behavior is deactivated without tracing. The pooled vectors are
		// not returned to the pool on this path.
		if ( !game.gameSettings.sfxEnabled ) {
			super.behavior.active = false;				
		} else {
			for (Entity e : super.behavior.game.builders.portalBuilder.sideEntities) {
				final PooledFloat bodyAngle = PooledFloat.MAPPER.get(e);
				final StrokeBuilder stroke = StrokeBuilder.MAPPER.get(e);
				bodyRotation.setToRotation(bodyAngle.value + game.gameSettings.angleOffset);
				startRotation.setToRotation(360f * angleStart);			

				// The direction length is speedEnd times raySpeed, so speedEnd scales how far each
				// ray reaches. It starts along the x axis like position below, so both can share
				// the same rotations.
				direction.set(speedEnd * game.gameSettings.raySpeed, 0.0001f);
				direction.mul(startRotation);
				direction.mul(bodyRotation);
				
				// The start point begins spawnRadius from the origin on the x axis. It is turned
				// by the arc start and then by the entity's body angle plus the global offset.
				position.set(game.gameSettings.spawnRadius, 0);
				position.mul(startRotation);
				position.mul(bodyRotation);

				for (int k = 0; k < steps; k++) {		
					// position is built relative to the origin and shifted to the emitter before
					// tracing, then shifted back so the next rotation still turns it around the
					// origin.
					position.add(stroke.originX, stroke.originY);
					tracer.fireRay(
							position,
							direction,
							e
							);
					position.sub(stroke.originX, stroke.originY);					
					
					// Rotating position and direction by angleStep about the origin keeps each ray
					// pointing along the radius through its start point.
					position.mul(angleStep);
					direction.mul(angleStep);
				}
			}

			Pools.free(angleStep);
			Pools.free(startRotation);
			Pools.free(bodyRotation);
			Pools.free(position);
			Pools.free(direction);
			
			// This is a one-shot action: after one ring per entity it deactivates the timeline
			// behavior.
			super.behavior.active = false;	
		}
		
	}

	@Override
	public final void reset() {
		super.reset();
		startSpeed = null;
		endSpeed = null;
		startAngle = null;
		endAngle = null;
	}
}
