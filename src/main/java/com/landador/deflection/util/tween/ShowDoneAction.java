package com.landador.deflection.util.tween;

import com.badlogic.a.a.q;
import com.landador.deflection.path.HitState;

final class ShowDoneAction implements Runnable {
	final EaseController controller;
	final q target;

	ShowDoneAction(EaseController controller, q target) {
		this.controller = controller;
		this.target = target;
	}

	@Override
	public final void run() {
		// Removes HitState from the entity after a fade-out ends.
		target.a(HitState.class);
	}


}
