package com.landador.deflection.util.tween;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.Rope;

final class HideDoneAction implements Runnable {
	final EaseController controller;
	final Entity target;

	HideDoneAction(EaseController controller, Entity target) {
		this.controller = controller;
		this.target = target;
	}

	@Override
	public final void run() {
		// If the alpha is zero, HitState is removed. Any other value, or a missing Rope, gives
		// HitState.
		Rope rope = Rope.MAPPER.get(target);
		if (rope != null) {
			// This compares against zero with a float tolerance.
			if (MathUtils.isZero(rope.alpha)) {
				target.remove(HitState.class);
			} else {
				target.add(HitState.INSTANCE);
			}
		} else {
			target.add(HitState.INSTANCE);
		}
	}

}
