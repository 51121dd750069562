package com.landador.deflection.controller;

import aurelienribon.tweenengine.TweenCallback;
import com.landador.deflection.path.StrokeBuilder;

final class BallClearCallback implements TweenCallback {
    final BallClearHandler owner;
    final StrokeBuilder portal;

    BallClearCallback(BallClearHandler ballClearHandler, StrokeBuilder ball) {
        this.owner = ballClearHandler;
        this.portal = ball;
    }

    /**
     * Only detaches the listener; the ball's other state is left as it is.
     */
    @Override
    public final void onEvent() {
        portal.chargeTween = null;
    }
}
