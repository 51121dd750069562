/*
 * Holds a growable set of particles, drawn from a static particle pool, together with three
 * 101-entry color gradients packed as float bits. Removal is two-step: release records indices,
 * then removeReleased frees and removes them in one pass, so callers may release while still
 * walking items. attachGame must run before any other call, since it creates items and
 * releasedIndices. sortByDistance stores each particle's squared distance to a point and orders
 * items by it; dropOldestFifth combines sorting, releasing and removal.
 */
package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.IntArray;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.pool.GameEventListener;
import com.landador.deflection.ray.Particle;

import java.util.Comparator;

public class EffectSystem implements Component, GameEventListener {

	/**
	 * One mapper per component class.
	 */
	public static final ComponentMapper MAPPER = ComponentMapper.getFor(EffectSystem.class);

	// -------------------------------------------------------------------------
	// Methods
	// -------------------------------------------------------------------------

	private static void fillGradient(final float[] gradient, final Color from,
			final Color to) {
		// Step 0 gives from and step 100 gives to; i = 50 blends halfway, and the 101 results
		// exactly fill each gradient array.
		final float steps = 100;

		for (int i = 0; i <= steps; ++i) {
			final float percent = i / steps;
			final float r = Interpolation.linear.apply(from.r, to.r, percent);
			final float g = Interpolation.linear.apply(from.g, to.g, percent);
			final float blue = Interpolation.linear.apply(from.b, to.b, percent);
			final float alpha = Interpolation.linear.apply(from.a, to.a, percent);
			gradient[i] = Color.toFloatBits(r, g, blue, alpha);
		}
	}

	public final EffectSystem setGlowGradient(final Color from, final Color to) {
		fillGradient(glowGradient, from, to);
		return this;
	}

	public final EffectSystem setCoreGradient(final Color from, final Color to) {
		fillGradient(coreGradient, from, to);
		return this;
	}

	public final EffectSystem setImpactGradient(final Color from, final Color to) {
		fillGradient(impactGradient, from, to);
		return this;
	}

	public final void release(final int index) {
		// Indices are only recorded here; removal waits until removeReleased.
		this.releasedIndices.add(index);
	}

	/**
	 * Removes every released particle, highest index first, and returns it to
	 * the pool.
	 */
	public final void removeReleased() {
		// Ascending order makes pop return the highest index first; items is unordered, so
		// removeIndex fills the gap with the last element, which then always lies above every
		// index still waiting.
		this.releasedIndices.sort();

		while (this.releasedIndices.size > 0) {
			final int offset = this.releasedIndices.pop();
			final Particle particle = this.items.items[offset];
			// The particle is read and freed before removeIndex overwrites its slot.
			pool.free(particle);
			this.items.removeIndex(offset);
		}
	}

	public final void sortByDistance(final float cx, final float cy) {
		for (int i = 0, n = this.items.size; i < n; ++i) {
			final Particle particle = this.items.items[i];
			final float dx = particle.x - cx;
			final float dy = particle.y - cy;

			// Squared distance avoids a square root; a particle at (3, 4) with center (0, 0) gets
			// 25.
			particle.distanceSq = dx * dx + dy * dy;
		}

		if (this.items.size > 1) {
			Sort.instance().sort(this.items.items,
					this.distanceComparator, this.items.size - 1);
		}
	}

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------

	public final float[] glowGradient = new float[101];

	public final float[] coreGradient = new float[101];

	public final float[] impactGradient = new float[101];

	private final Comparator distanceComparator = new PointComparator(this);

	public Array<Particle> items = null;
	private IntArray releasedIndices = null;

	/**
	 * Particle pool shared by all effect systems.
	 */
	public static Pool pool = null;

	public static void freeAll() {
		if (pool != null)
			pool.freeObjects.clear();
	}

	@Override
	public final void attachGame(final DeflectionGame game) {
		// Only the first attach allocates; that same first attach also replaces the shared static
		// pool with a new PointPool.
		if (this.items == null) {
			this.items = new Array<Particle>(false,
					game.gameSettings.maxParticles,
					Particle.class);
			this.releasedIndices = new IntArray(false,
					5000);

			pool = new PointPool();
		}
	}

	/**
	 * Sorts the particles oldest first and removes the first fifth of them.
	 */
	public final void dropOldestFifth(final DeflectionGame game) {
		final int total = this.items.size;
		// Ten particles give round(1.9999999) = 2 released; two particles give round(0.4) = 0.
		final int count = Math.round(total * 0.19999999f);
		this.items.sort(game.rayTracingSystem.rayOrder);

		for (int i = 0; i < count; ++i)
			release(i);

		removeReleased();
	}
}
