package com.landador.deflection.controller;

import aurelienribon.tweenengine.TweenCallback;
import com.landador.deflection.path.StrokeBuilder;

final class BallResetCallback implements TweenCallback {
    final BallResetHandler owner;
    final StrokeBuilder portal;

    BallResetCallback(BallResetHandler ballResetHandler, StrokeBuilder portal) {
        this.owner = ballResetHandler;
        this.portal = portal;
    }

    /**
     * Drops the charge tween before resetting the charge state, so the reset raises no callback on it.
     */
    @Override
    public final void onEvent() {
        portal.chargeTween = null;
        portal.chargeState.changeState(Ease.NONE);
    }
}
