package com.landador.deflection.controller;

import aurelienribon.tweenengine.TweenCallback;
import com.landador.deflection.path.StrokeBuilder;

final class BallClearCallback implements TweenCallback {
    final BallClearHandler owner;
    final StrokeBuilder portal;

    BallClearCallback(BallClearHandler ballClearHandler, StrokeBuilder portal) {
        this.owner = ballClearHandler;
        this.portal = portal;
    }

    /**
     * Only detaches the charge tween; the portal's other state is left as it is.
     */
    @Override
    public final void onEvent() {
        portal.chargeTween = null;
    }
}
