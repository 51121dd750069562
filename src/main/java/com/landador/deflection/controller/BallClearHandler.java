package com.landador.deflection.controller;

import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of Ease.CHARGING; its charge tween ends in BallClearCallback.
 */
final class BallClearHandler {
	/** Seconds of steady strikes that fill an empty portal. */
	static final float CHARGE_SECONDS = 3f;

	/** The charge rises at one steady rate from wherever it stands towards 1. */
	void enter(StrokeBuilder ball) {
		ball.listener = a.a.d.a(ball, 1, (1f - ball.duration) * CHARGE_SECONDS).b(1f);
		ball.listener.i = new BallClearCallback(this, ball);
		ball.listener.a(ball.game.tweenManager);
	}
}
