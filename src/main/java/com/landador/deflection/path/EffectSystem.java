package com.landador.deflection.path;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.f;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.bh;
import com.badlogic.gdx.utils.bu;
import com.badlogic.gdx.utils.o;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.o.GameEventListener;
import com.landador.deflection.ray.Particle;

import java.util.Comparator;

public class EffectSystem implements com.badlogic.a.a.a_2, GameEventListener {

	/**
	 * One logger per component class.
	 */
	public static final com.badlogic.a.a.b_2 log = com.badlogic.a.a.b_2.a(EffectSystem.class);

	// -------------------------------------------------------------------------
	// Methods
	// -------------------------------------------------------------------------

	private static void fillGradient(final float[] gradient, final Color from,
			final Color to) {
		// 100 steps fill 101 entries, both ends included; arrays must hold at least 101.
		final float steps = 100;

		for (int i = 0; i <= steps; ++i) {
			final float percent = i / steps;
			final float r = f.a.a(from.r, to.r, percent);
			final float g = f.a.a(from.g, to.g, percent);
			final float blue = f.a.a(from.b, to.b, percent);
			final float alpha = f.a.a(from.a, to.a, percent);
			// Each entry is a packed color float, ready for direct use as vertex color.
			gradient[i] = Color.b(r, g, blue, alpha);
		}
	}

	public final EffectSystem setGradientA(final Color from, final Color to) {
		fillGradient(gradientA, from, to);
		return this;
	}

	public final EffectSystem setGradientB(final Color from, final Color to) {
		fillGradient(gradientB, from, to);
		return this;
	}

	public final EffectSystem setGradientC(final Color from, final Color to) {
		fillGradient(gradientC, from, to);
		return this;
	}

	public final void release(final int index) {
		// Indices are only recorded here; removal waits until clear.
		this.freeList.a(index);
	}

	/**
	 * Removes every released particle, highest index first, and returns it to
	 * the pool.
	 */
	public final void clear() {
		// Sorting first lets removal go from the highest index down, so lower indices stay valid.
		this.freeList.b();

		while (this.freeList.b > 0) {
			final int offset = this.freeList.a();
			final Particle particle = this.items.a[offset];
			// Each particle goes back to the shared pool; releasing an index twice would free a
			// particle twice.
			pool.a(particle);
			this.items.b(offset);
		}
	}

	public final void sortByDistance(final float cx, final float cy) {
		for (int i = 0, n = this.items.b; i < n; ++i) {
			final Particle particle = this.items.a[i];
			final float dx = particle.x - cx;
			final float dy = particle.y - cy;

			// Squared distance avoids a square root and sorts the same way.
			particle.distanceSq = dx * dx + dy * dy;
		}

		if (this.items.b > 1) {
			// Sorts only the live part of the backing array.
			bu.a().a(this.items.a,
					this.distanceComparator, this.items.b - 1);
		}
	}

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------

	public final float[] gradientA = new float[101];

	/**
	 * Each gradient holds 101 colors for percents 0 to 100.
	 */
	public final float[] gradientB = new float[101];

	public final float[] gradientC = new float[101];

	private final Comparator distanceComparator = new PointComparator(this);

	public a_2<Particle> items = null;
	private o freeList = null;

	/**
	 * Particle pool shared by all effect systems.
	 */
	public static bh pool = null;

	public static void freeAll() {
		// Does nothing before any system has received the game.
		if (pool != null)
			pool.d.d();
	}

	@Override
	public final void onGameEvent(final DeflectionGame game) {
		if (this.items == null) {
			// Large starting capacities avoid regrowth during play.
			this.items = new a_2<Particle>(false,
					10000,
					Particle.class);
			this.freeList = new o(false,
					5000);

			// Each new system replaces the shared pool, dropping particles held by the old one.
			pool = new PointPool();
		}
	}

	/**
	 * Sorts the particles and removes the first fifth of them.
	 */
	public final void update(final DeflectionGame game) {
		final int total = this.items.b;
		// About one fifth, rounded: 10 particles remove 2, and 2 remove none.
		final int count = Math.round(total * 0.19999999f);
		// Order first, so the removed particles are the first in the chosen order.
		this.items.a(game.renderSettings.rayOrder);

		for (int i = 0; i < count; ++i)
			release(i);

		clear();
	}
}
