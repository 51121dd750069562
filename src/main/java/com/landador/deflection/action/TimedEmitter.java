/*
 * Emits a stream of rays from every side entity at a regular rate until its lifetime runs out.
 * load resolves spin rate, fire rate, phase, distance and duration, each from an optional label
 * and timeline through the timeline behavior with a stored fallback. update adds up frame time,
 * and whenever the total passes the firing period it fires one ray per side entity from a point on
 * the spawn circle. It then counts down the lifetime and deactivates this action when the lifetime
 * expires. Working vectors are held per instance and are not taken from pools.
 */
package com.landador.deflection.action;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.schema.level.ShotTable;
import com.landador.deflection.schema.level.SwitchTable;
import com.landador.deflection.behaviors.TimelineBehavior;
import com.landador.deflection.path.PooledFloat;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.ray.RayTracingSystem;

public class TimedEmitter extends BaseAction {
	private static int lol = 0;
	
	private float fireTimer;
	private float lifetime;
	private float lifeTimer;

	/**
	 * pos, dir and offset are fully overwritten for every shot before use.
	 */
	private final Vector2 pos = new Vector2();
	private final Vector2 dir = new Vector2();
	private final Vector2 offset = new Vector2();
	
	private float defaultSpinRate;
	private float defaultFireRate;
	private float defaultPhase;
	private float defaultDistance;
	
	private NamedValue spinRate;
	private NamedValue fireRate;
	private NamedValue phase;
	private NamedValue distance;
	
	public final TimedEmitter load(final DeflectionGame game, final TimelineBehavior behavior, final SwitchTable accessor) {
		super.attach(game, behavior);
		
		
		final int mSpinRate_label = accessor.__offset(14);
		final String spinRate_label = mSpinRate_label != 0 ? accessor.__string(mSpinRate_label + accessor.bb_pos) : null;
		
		final int mSpinRate_timeline = accessor.__offset(12);
		final ShotTable spinRate_tree = (mSpinRate_timeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mSpinRate_timeline), accessor.bb) : null);
		
		this.spinRate = behavior.getValue(spinRate_label, spinRate_tree);
		
		final int mSpinRate_v = accessor.__offset(10);
		// Fallbacks when a field is absent: spin 0.5, fire rate 1, phase 0, distance 1, duration
		// 0.
		this.defaultSpinRate = mSpinRate_v != 0 ? accessor.bb.getFloat(mSpinRate_v + accessor.bb_pos) : 0.5f;
		
		
		final int mFireRate_label = accessor.__offset(26);
		final String fireRate_label = mFireRate_label != 0 ? accessor.__string(mFireRate_label + accessor.bb_pos) : null;
		
		final int mFireRate_timeline = accessor.__offset(24);
		final ShotTable fireRate_tree = (
				mFireRate_timeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mFireRate_timeline), accessor.bb) : null
				);
		
		this.fireRate = behavior.getValue(fireRate_label, fireRate_tree);
		
		final int mFireRate_v = accessor.__offset(22);
		this.defaultFireRate = mFireRate_v != 0 ? accessor.bb.getFloat(mFireRate_v + accessor.bb_pos) : 1f;

		
		final int mPhase_label = accessor.__offset(8);
		final String phase_label = mPhase_label != 0 ? accessor.__string(mPhase_label + accessor.bb_pos) : null;
		
		final int mPhase_timeline = accessor.__offset(6);
		final ShotTable phase_tree = (mPhase_timeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mPhase_timeline), accessor.bb) : null);
		
		this.phase = behavior.getValue(phase_label, phase_tree);
		
		final int mPhase_v = accessor.__offset(4);
		this.defaultPhase = mPhase_v != 0 ? accessor.bb.getFloat(mPhase_v + accessor.bb_pos) : 0f;

		

		final int mDist_label = accessor.__offset(20);
		final String dist_label = mDist_label != 0 ? accessor.__string(mDist_label + accessor.bb_pos) : null;
		
		final int mDist_timeline = accessor.__offset(18);
		final ShotTable dist_tree = (mDist_timeline != 0 ? behavior.descriptor
				.init(accessor.__indirect(accessor.bb_pos + mDist_timeline), accessor.bb) : null);
		
		this.distance = behavior.getValue(dist_label, dist_tree);
		
		final int mDist_v = accessor.__offset(16);
		this.defaultDistance = mDist_v != 0 ? accessor.bb.getFloat(mDist_v + accessor.bb_pos) : 1f;
		

		final int mDuration_label = accessor.__offset(32);
		final String duration_label = mDuration_label != 0 ? accessor.__string(mDuration_label + accessor.bb_pos) : null;
		
		final int mDuration_timeline = accessor.__offset(30);
		final ShotTable duration_tree = (mDuration_timeline != 0 ? behavior.descriptor
				.init(accessor.__indirect(accessor.bb_pos + mDuration_timeline), accessor.bb) : null);
		
		// Duration is sampled only here, so later changes to its value do not affect lifetime.
		final NamedValue duration = behavior.getValue(duration_label, duration_tree);
		
		if (duration != null) {
			this.lifetime = duration.value;
		} else {
			final int mDuration_v = accessor.__offset(28);
			this.lifetime = mDuration_v != 0 ? accessor.bb.getFloat(mDuration_v + accessor.bb_pos) : 0f;
		}

		// fireTimer is not cleared here; it starts from 0 only on a new or reset instance.
		lifeTimer = 0;
		
		return this;
	}
	
	@Override
	public final void update(float delta) {

		final float spinRateHz = spinRate != null ? spinRate.value : defaultSpinRate;		
		final float fireRateHz = fireRate != null ? fireRate.value : defaultFireRate;
		final float phaseRatio = phase != null ? phase.value : defaultPhase;
		final float projectileDistance = distance != null ? distance.value : defaultDistance;
		
		fireTimer += delta;
		// The fire rate is scaled by 10, so the default of 1 gives a period of 1 / 10 = 0.1
		// seconds between shots.
		final float fireFrequency = fireRateHz * 10f;
		final float targetPeriod = 1f / fireFrequency;
		if (fireTimer > targetPeriod ) {
			final float overshoot = fireTimer - targetPeriod;
			// The timer restarts at 0 instead of keeping the overshoot, and at most one shot fires
			// per update even when delta spans several periods.
			fireTimer = 0;
			final float phaseAngle = phaseRatio * 360f;
			// With the defaults, phase 0 and spin 0.5 give angle 90, which cancels the -90 below.
			// The shot then points along the entity's body angle plus the global offset, straight
			// out from its spawn point.
			final float angle = ( phaseAngle + (spinRateHz *  180f) );
			final float length = projectileDistance * game.gameSettings.raySpeed;
			
			final RayTracingSystem tracer = game.systems.getSystem(RayTracingSystem.class);
			// This return is reached only on frames that hit the firing period, and it also skips
			// the lifetime check below, so lifeTimer does not advance on those frames.
			if ( !game.gameSettings.sfxEnabled ) {
				return;
			}

			for (Entity e : super.behavior.game.builders.portalBuilder.sideEntities) {
				final PooledFloat bodyAngle = PooledFloat.MAPPER.get(e);
				final StrokeBuilder stroke = StrokeBuilder.MAPPER.get(e);
				
				// shot direction
				dir.set(length, 0);
				dir.rotate(angle - 90f + bodyAngle.value + game.gameSettings.angleOffset);
				// offset is the unit direction scaled by the overshoot, so the origin moves forward
				// along the shot by the overshoot amount.
				offset.set(dir).nor().scl(overshoot);

				// shot origin, advanced by the time past the fire period
				pos.set(game.gameSettings.spawnRadius, 0);
				pos.rotate(bodyAngle.value + phaseAngle + game.gameSettings.angleOffset);
				
				pos.add(stroke.originX, stroke.originY);
				// Example: a period of 0.1 and a fireTimer of 0.13 give an overshoot of 0.03,
				// which moves the origin 0.03 units along the shot.
				pos.add(offset);
				tracer.fireRay(
						pos,
						dir,
						e
						);
			}			
		}
		
		// check lifetime
		lifeTimer += delta;
		// The MathUtils.isZero check means a lifetime of zero, the default when it is absent, makes the
		// emitter run until it is deactivated elsewhere.
		if (lifeTimer >= lifetime && !MathUtils.isZero(lifetime)) {
			// This switches off only this action; the sweep and ring actions switch off the owning
			// behavior instead.
			super.active = false;
		}
	}
	
	
	@Override
	public final void reset() {
		super.reset();
		this.spinRate = null;
		this.fireRate = null;
		this.phase = null;
		this.distance = null;
		// Timers and lifetime are cleared along with the value references, because load sets
		// lifeTimer and lifetime but never fireTimer.
		this.fireTimer = 0.0f;
		this.lifeTimer = 0.0f;
		this.lifetime = 0.0f;
	}
}
