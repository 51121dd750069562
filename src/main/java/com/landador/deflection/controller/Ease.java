package com.landador.deflection.controller;

import com.badlogic.gdx.ai.fsm.State;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Charge of a portal, run by StrokeBuilder.chargeState: ChargeSystem moves it to CHARGING and
 * DISCHARGING, and BallResetCallback back to NONE once the charge has run out.
 */
public enum Ease implements State<StrokeBuilder> {
	/**
	 * NONE has no enter body; leaving it runs only the shared exit.
	 */
	NONE,
	CHARGING {
		private final BallClearHandler body = new BallClearHandler();

		@Override
		public void enter(StrokeBuilder portal) {
			body.enter(portal);
		}
	},
	DISCHARGING {
		private final BallResetHandler body = new BallResetHandler();

		@Override
		public void enter(StrokeBuilder portal) {
			body.enter(portal);
		}
	};

	/**
	 * Leaving a state stops its tween if still running, so the next state's tween alone moves the
	 * charge.
	 */
	@Override
	public void exit(StrokeBuilder portal) {
		// Null when no tween was started or an earlier exit already cleared it, as when leaving
		// NONE.
		if (portal.chargeTween != null) {
			portal.chargeTween.kill();
			portal.chargeTween = null;
		}
	}
}
