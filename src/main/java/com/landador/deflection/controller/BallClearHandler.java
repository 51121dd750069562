package com.landador.deflection.controller;

import aurelienribon.tweenengine.Tween;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of Ease.CHARGING; its charge tween ends in BallClearCallback.
 */
final class BallClearHandler {
	/** Seconds of steady strikes that fill an empty portal. */
	static final float CHARGE_SECONDS = 3f;

	/** The charge rises at one steady rate from wherever it stands towards 1. */
	void enter(StrokeBuilder portal) {
		// The duration scales with the charge still missing, so the rate stays constant: from 0.4,
		// 0.6 × 3 = 1.8 s.
		portal.chargeTween = Tween.to(portal, 1, (1f - portal.charge) * CHARGE_SECONDS).target(1f);
		portal.chargeTween.callback = new BallClearCallback(this, portal);
		portal.chargeTween.start(portal.game.tweenManager);
	}
}
