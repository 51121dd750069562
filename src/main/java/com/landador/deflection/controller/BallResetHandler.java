package com.landador.deflection.controller;

import aurelienribon.tweenengine.Tween;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of Ease.DISCHARGING; its discharge tween ends in BallResetCallback.
 */
final class BallResetHandler {
	/** Seconds a full portal takes to run empty once the strikes stop. */
	static final float DISCHARGE_SECONDS = 2f;

	void enter(StrokeBuilder portal) {
		// The duration scales with the charge left: a portal at 0.5 runs empty in 0.5 × 2 = 1 s.
		portal.chargeTween = Tween.to(portal, 1, portal.charge * DISCHARGE_SECONDS).target(0f);
		portal.chargeTween.callback = new BallResetCallback(this, portal);
		portal.chargeTween.start(portal.game.tweenManager);
	}
}
