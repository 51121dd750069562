package com.landador.deflection.controller;

import aurelienribon.tweenengine.Tween;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of Ease.DISCHARGING; its discharge tween ends in BallResetCallback.
 */
final class BallResetHandler {
	/** Seconds a full portal takes to run empty once the strikes stop. */
	static final float DISCHARGE_SECONDS = 2f;

	void enter(StrokeBuilder ball) {
		ball.chargeTween = Tween.to(ball, 1, ball.charge * DISCHARGE_SECONDS).target(0f);
		ball.chargeTween.callback = new BallResetCallback(this, ball);
		ball.chargeTween.start(ball.game.tweenManager);
	}
}
