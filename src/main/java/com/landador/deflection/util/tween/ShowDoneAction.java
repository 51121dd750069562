/*
 * Runnable that removes HitState from its entity; EaseController queues it through
 * createAfterHideAction after a line fades out.
 */
package com.landador.deflection.util.tween;

import com.badlogic.ashley.core.Entity;
import com.landador.deflection.path.HitState;

final class ShowDoneAction implements Runnable {
	final EaseController controller;
	final Entity target;

	ShowDoneAction(EaseController controller, Entity target) {
		this.controller = controller;
		this.target = target;
	}

	@Override
	public final void run() {
		target.remove(HitState.class);
	}


}
