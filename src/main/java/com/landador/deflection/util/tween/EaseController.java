/*
 * Starts, replaces and ends the tweens that fade a Rope's alpha, fade a Color's alpha, and move or
 * zoom the game camera. Each call takes a pooled TweenRunner, gives it a tween on the game's tween
 * manager, and queues Runnables that run when the tween ends. Before a new tween starts,
 * removeTween ends any runner the runners map holds for the same target, either by stopping it or
 * by finishing it, depending on the mode. dispose stops and frees every runner still in the map.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Disposable;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.Rope;

/**
 * Runs the tweens that show and hide lines and move the camera
 */
public final class EaseController implements Disposable {
	public final DeflectionGame game;

	/**
	 * Maps a tween target to the runner animating it; RemoveTweenAction and removeTween take
	 * entries out and free their runners.
	 */
	final ObjectMap runners = new ObjectMap();

	public EaseController(DeflectionGame game) {
		this.game = game;
	}


	/** Fades the line in */
	public final void showLine(Entity entity, int removeMode, Runnable onShown) {
		// The default is a 0.4 second fade-in with no repeat.
		showLineTimed(entity, removeMode, onShown, 0.4f, 0);
	}

	/** Fades the line in over the given time */
	public final void showLineTimed(Entity entity, int removeMode, Runnable onShown, float duration, int repeat) {
		final Rope rope = Rope.MAPPER.get(entity);
		if (rope != null) {
			removeTween(removeMode, rope);				// just remove current
			final TweenRunner run = Pools.obtain(TweenRunner.class);
			Tween tween = Tween.to(rope, 1, duration);
			// When repeat is above zero, the alpha goes to 1 and back (yoyo) that many extra
			// times, with no delay between them.
			if (repeat > 0) {
				tween.repeatYoyo(repeat, 0);
			}
			tween.target(1);

			// HitState is added as the fade starts; the after-show action later removes or re-adds
			// it based on the final alpha.
			entity.add(HitState.INSTANCE);
			run.start(tween, game);
			// With runOnStop true, stopping this runner before the tween ends still runs its
			// callbacks, so the map entry is still dropped and onShown still fires.
			run.runOnStop = true;
			// Callbacks run in this order: drop the map entry, set HitState from the final alpha,
			// then the caller's onShown; a null onShown is skipped by addCallback.
			run.addCallback(createRemoveAction(rope))
				.addCallback(createAfterShowAction(entity))
				.addCallback(onShown).launch();
		} else {
			Gdx.app.debug("Easer:showLine", "desc is null");
		}
	}

	/** Hide the line descriptor as a tween animation */
	public final void hideLine(Entity entity, int removeMode, Runnable onHidden) {
		Rope rope = Rope.MAPPER.get(entity);
		if (rope != null) {
			removeTween(removeMode, rope);		// just remove current
			final TweenRunner run = Pools.obtain(TweenRunner.class);
			// Fades the alpha to 0 over 0.4 seconds, with no repeat.
			run.start(Tween.to(rope, 1, 0.4f).target(0), game);
			run.runOnStop = true;
			// The order is: drop the map entry, then ShowDoneAction, which removes HitState, then
			// onHidden.
			run.addCallback(createRemoveAction(rope))
				.addCallback(createAfterHideAction(entity))
				.addCallback(onHidden).launch();
		} else {
			Gdx.app.debug("Easer:hideLine", "desc is null");
		}
	}

	public final Runnable createAfterHideAction(final Entity entity) {
		return new ShowDoneAction(this, entity);
	}


	public final Runnable createAfterShowAction(final Entity entity) {
		return new HideDoneAction(this, entity);
	}

	public final void removeTween(int removeMode, Object tweenTarget) {
		TweenRunner run = (TweenRunner)runners.get(tweenTarget);
		if (run != null) {
			runners.remove(tweenTarget);
			// removeMode is 1-based; RemoveModeSwitch maps it to case 1, which stops the tween and
			// runs callbacks only if runOnStop is set, or to case 2, which finishes it.
			switch (RemoveModeSwitch.caseIndex[removeMode - 1]) {
			case 1:
				run.stop();
				break;
			case 2:
				// jump the target to the tween's end values before finishing
				if (run.tween != null) {
					// Writing targetValues puts the target in its end state at once, so a Rope
					// fading to 1 gets alpha 1, and the tween is killed so it does not write
					// again.
					TweenAccessor accessor = run.tween.accessor;
					if (accessor != null) {
						Object target = run.tween.target;
						if (target != null) {
							accessor.setValues(target, run.tween.type, run.tween.targetValues);
							run.tween.isKilled = true;
						}
					}
				}
				// Finish mode always runs the queued callbacks, whether or not runOnStop is set.
				run.runCallbacks();
				break;
			default:
				break;
			}
			// Pools.free calls reset, which stops the runner again; any callbacks still queued run
			// then only if runOnStop is set, and are cleared otherwise.
			Pools.free(run);
		}
	}

	public final Runnable createRemoveAction(final Object target) {
		return new RemoveTweenAction(this, target);
	}

	/** Fades the color's alpha out to zero */
	public final void fadeOutColor(Color color, int removeMode, Runnable onClose) {
		removeTween(removeMode, color);
		// Type 1 is the alpha channel in ColorAccessor, so this takes alpha to 0 over 0.5 seconds;
		// runOnStop stays false, so an early stop drops onClose.
		Tween tween = Tween.to(color, 1, 0.5f);
		tween.target(0);
		TweenRunner run = Pools.obtain(TweenRunner.class);
		run.start(tween, game)
			.addCallback(onClose)
			.launch()
			;
	}

	/** Tweens the camera zoom to the given value */
	public final void zoomCamera(OrthographicCamera camera, float scale) {
		removeTween(RemoveMode.STOP, camera);
		TweenRunner run = Pools.obtain(TweenRunner.class);
		// Tweens game.camera's zoom (LineAccessor type 1) to scale over 0.075 seconds;
		// addCallback(null) adds nothing.
		run.start(Tween.to(game.camera, 1, 0.075f).target(scale), game).addCallback(null).launch();
	}

	/** Moves the camera to a position over time */
	public final void moveCamera(OrthographicCamera camera, float x, float y, float newZoom, Runnable onMoved) {
		removeTween(RemoveMode.STOP, camera);
		final TweenRunner run = Pools.obtain(TweenRunner.class);
		// Type 5 moves x, y and zoom together on game.camera over 0.5 seconds.
		run.start(Tween.to(game.camera, 5, 0.5f).target(x, y, newZoom), game)
			.addCallback(onMoved).launch();
	}

	@Override
	public void dispose() {
		// values() gives the map's values, the targets' runners.
		final Iterable<Object> values = runners.values();
		// Each runner is stopped, which runs its callbacks if runOnStop is set, and then returned
		// to the pool; the map is cleared after the loop rather than during it.
		for (Object value : values) {
			TweenRunner runner = (TweenRunner)value;
			runner.stop();
			Pools.free(runner);
		}
		runners.clear();
	}
}
