/*
 * Wraps one Tween together with a list of Runnables that run when it ends. start attaches a
 * RunnerCallback, which clears the tween and runs the list. launch must come after start, since it
 * starts the held tween on the game's tween manager.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.landador.deflection.DeflectionGame;

/** Poolable wrapper around a tween that runs its callbacks when the tween ends */
public class TweenRunner implements Poolable {
	private DeflectionGame game;
	public Tween tween;
	private final Array callbacks = new Array();
	TweenCallback callback = new RunnerCallback(this);
	public boolean runOnStop;

	public final TweenRunner start(Tween tween, DeflectionGame game) {
		// Stopping first ends any tween this runner already holds before it takes the new one.
		stop();
		this.tween = tween;
		this.game = game;
		this.tween.callback = callback;
		return this;
	}

	public final void launch() {
		tween.start(game.tweenManager);
	}

	public final TweenRunner addCallback(Runnable other) {
		if (other != null) {
			callbacks.add(other);
		}
		return this;
	}

	/** Stop this tween */
	public final void stop() {
		if (runOnStop) {
			runCallbacks();
		}
		if (tween == null) return;

		if (!tween.isFinished()) {
			tween.isKilled = true;
		}
	}

	final void runCallbacks() {
		for (Runnable other: (Iterable<Runnable>) callbacks) {
			other.run();
		}
		// Clearing after the loop means a second runCallbacks call, as from reset after stop, runs
		// nothing.
		callbacks.clear();
	}

	@Override
	public void reset() {
		stop();
		callbacks.clear();
		game = null;
		runOnStop = false;
		tween = null;
	}
}
