/*
 * Queued as a runner callback, this drops the runner registered for its target from the
 * controller's map and returns it to the pool; nothing happens if none is registered.
 */
package com.landador.deflection.util.tween;

import com.badlogic.gdx.utils.Pools;

final class RemoveTweenAction implements Runnable {
	final EaseController controller;
	final Object target;

	RemoveTweenAction(EaseController controller, Object target) {
		this.controller = controller;
		this.target = target;
	}

	@Override
	public final void run() {
		final TweenRunner runner = (TweenRunner)controller.runners.remove(target);
		if (runner != null) {
			Pools.free(runner);
		}
	}

}
