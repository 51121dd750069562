/*
 * Tween callback set by TweenRunner.start; it clears the runner's tween, then runs its queued
 * Runnables.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenCallback;

final class RunnerCallback implements TweenCallback {
	final TweenRunner owner;

	RunnerCallback(TweenRunner owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent() {
		owner.tween = null;
		owner.runCallbacks();
	}

}
