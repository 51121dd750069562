/*
 * Sweeps a full circle of rays from one point, once. load reads an x and a y value and a mode
 * byte; each of x and y is an optional label and timeline resolved through the timeline behavior,
 * plus a stored fallback number. update turns x and y into a world point according to the mode,
 * fires 180 rays from it with the first side entity passed to each ray, and then deactivates the
 * owning behavior. attach must run before the table is read, because the timeline lookups go
 * through the behavior it stores.
 */
package com.landador.deflection.action;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.schema.level.PegTable;
import com.landador.deflection.schema.level.ShotTable;
import com.landador.deflection.behaviors.TimelineBehavior;

public class BeamSweeper extends BaseAction {
	private float defaultX;
	private float defaultY;
	private byte mode;
	private NamedValue xValue;
	private NamedValue yValue;
	
	public final BeamSweeper load(final DeflectionGame game, final TimelineBehavior behavior, final PegTable accessor) {
		super.attach(game, behavior);

		// A table offset of 0 means the field is absent, so the label and timeline stay null and
		// the default coordinate below falls back to 0.
		final int mStartX_label = accessor.__offset(8);
		final String startX_label = mStartX_label != 0 ? accessor.__string(mStartX_label + accessor.bb_pos) : null;
		
		final int mStartX_timeline = accessor.__offset(6);
		final ShotTable startX_tree = (mStartX_timeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mStartX_timeline), accessor.bb) : null);
		
		// If this yields null, update uses defaultX instead; otherwise update reads the value's
		// current number at the time it runs.
		this.xValue = behavior.getValue(startX_label, startX_tree);
		
		final int mStartX_v = accessor.__offset(4);
		this.defaultX = mStartX_v != 0 ? accessor.bb.getFloat(mStartX_v + accessor.bb_pos) : 0f;
		
		

		final int mStartY_label = accessor.__offset(14);
		final String startY_label = mStartY_label != 0 ? accessor.__string(mStartY_label + accessor.bb_pos) : null;
		
		final int mStartY_timeline = accessor.__offset(12);
		final ShotTable startY_tree = (mStartY_timeline != 0 ? behavior.descriptor.init(accessor.__indirect(accessor.bb_pos + mStartY_timeline), accessor.bb) : null);
		
		this.yValue = behavior.getValue(startY_label, startY_tree);
		
		final int mStartY_v = accessor.__offset(10);
		this.defaultY = mStartY_v != 0 ? accessor.bb.getFloat(mStartY_v + accessor.bb_pos) : 0f;

		final int mMode = accessor.__offset(16);
		// The mode byte picks how update reads x and y: 1 scales them by the world size, 0 treats
		// them as screen fractions, and any other value uses them directly as world coordinates.
		this.mode = mMode != 0 ? accessor.bb.get(mMode + accessor.bb_pos) : (byte) 0;
		return this;
	}
	
	@Override
	public final void update(float delta) {
		final float x = xValue != null ? xValue.value : defaultX;
		final float y = yValue != null ? yValue.value : defaultY;
		
		float pointX, pointY;
		switch (mode) {
		case 1: // fraction of the world size
			// Example: x = 0.5 with a world width of 20 gives pointX = 10.
			pointX = x * game.gameSettings.worldWidth;
			pointY = y * game.gameSettings.worldHeight;
			break;
		case 0: // fraction of the screen, unprojected to world space
			pointX = Gdx.graphics.getWidth() * x;
			// Screen y grows downward, so y is flipped. For example, y = 0.25 on a 800-pixel-high
			// screen gives pointY = 600 before unprojecting.
			pointY = Gdx.graphics.getHeight() * (1.0f - y);
			final Vector3 worldPos = Pools.obtain(Vector3.class);
			worldPos.set(pointX, pointY, 0);
			game.camera.unproject(worldPos);
			pointX = worldPos.x;
			pointY = worldPos.y;
			Pools.free(worldPos);
			break;
		default:
			pointX = x;
			pointY = y;
			break;
		}
		
		// trace shots in all directions around the point
		final Matrix3 angleStep = Pools.obtain(Matrix3.class);
		final Vector2 position = Pools.obtain(Vector2.class);
		final Vector2 direction = Pools.obtain(Vector2.class);
		angleStep.setToRotation(2f);
		// The ray is twice raySpeed long, so it reaches past a normal shot.
		direction.set(game.gameSettings.raySpeed * 2f, 0.01f);
		position.set(pointX, pointY);

		// 180 steps of 2 degrees turn the direction through one full circle, so the first ray is
		// at 0 degrees and the last at 358.
		for (int k=0; k < 180; k++) {		
			game.rayTracingSystem.fireRay(	
					position,
					direction,
					game.builders.portalBuilder.sideEntities[0]
					);
			direction.mul(angleStep);
		}
		Pools.free(angleStep);
		Pools.free(position);
		Pools.free(direction);
		
		// This is a one-shot action: it traces once and then deactivates the owning timeline
		// behavior, not itself.
		super.behavior.active = false;
	}
	
	@Override
	public final void reset() {
		super.reset();
		// Only the value references are cleared, because every load rewrites the defaults and the
		// mode.
		xValue = null;
		yValue = null;
	}
}
