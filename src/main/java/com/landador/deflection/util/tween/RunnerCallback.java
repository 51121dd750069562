package com.landador.deflection.util.tween;

final class RunnerCallback implements aurelienribon.tweenengine.TweenCallback {
	final TweenRunner owner;

	RunnerCallback(TweenRunner owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent() {
		// Clears the tween first, so a stop() from a callback does not touch the finished tween.
		owner.tween = null;
		owner.runCallbacks();
	}

}
