package com.landador.deflection.controller;

import aurelienribon.tweenengine.TweenCallback;
import com.landador.deflection.path.StrokeBuilder;

final class BallClearCallback implements TweenCallback {
    final BallClearHandler owner;
    final StrokeBuilder ball;

    BallClearCallback(BallClearHandler ballClearHandler, StrokeBuilder ball) {
        this.owner = ballClearHandler;
        this.ball = ball;
    }

    /**
     * Only detaches the listener; the ball's other state is left as it is.
     */
    @Override
    public final void onEvent() {
        ball.listener = null;
    }
}
