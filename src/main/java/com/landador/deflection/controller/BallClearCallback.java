package com.landador.deflection.controller;

import com.landador.deflection.path.StrokeBuilder;

final class BallClearCallback implements a.a.h {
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
    public final void a() {
        ball.listener = null;
    }
}
