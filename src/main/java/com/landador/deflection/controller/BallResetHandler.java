package com.landador.deflection.controller;

import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of Ease.DISCHARGING; its discharge tween ends in BallResetCallback.
 */
final class BallResetHandler {
	/** Seconds a full portal takes to run empty once the strikes stop. */
	static final float DISCHARGE_SECONDS = 2f;

	void enter(StrokeBuilder ball) {
		ball.listener = a.a.d.a(ball, 1, ball.duration * DISCHARGE_SECONDS).b(0f);
		ball.listener.i = new BallResetCallback(this, ball);
		ball.listener.a(ball.game.tweenManager);
	}
}
