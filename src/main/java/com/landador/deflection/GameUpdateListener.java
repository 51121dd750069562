/*
 * Tween callback that forwards each onEvent call to DeflectionGame.onTintFadeDone.
 */
package com.landador.deflection;

import aurelienribon.tweenengine.TweenCallback;

final class GameUpdateListener implements TweenCallback {
    final DeflectionGame game;

    GameUpdateListener(DeflectionGame game) {
        super();
        this.game = game;
    }

    @Override
    public final void onEvent() {
        this.game.onTintFadeDone();
    }
}
