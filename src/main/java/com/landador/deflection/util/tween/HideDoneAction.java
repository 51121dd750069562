package com.landador.deflection.util.tween;

import com.badlogic.a.a.q;
import com.badlogic.gdx.math.MathUtils;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.Rope;

final class HideDoneAction implements Runnable {
	final EaseController controller;
	final q target;

	HideDoneAction(EaseController controller, q target) {
		this.controller = controller;
		this.target = target;
	}

	@Override
	public final void run() {
		// If the timeScale is zero, HitState is removed. Any other value, or a missing Rope, gives
		// HitState.
		Rope desc = Rope.log.a(target);
		if (desc != null) {
			// This compares against zero with a float tolerance.
			if (MathUtils.isZero(desc.timeScale)) {
				target.a(HitState.class);
			} else {
				target.a(HitState.INSTANCE);
			}
		} else {
			target.a(HitState.INSTANCE);
		}
	}

}
