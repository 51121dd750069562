/*
 * Tween callback for the end of a level fade-out: it fades the quote label back in over half a
 * second, deactivates the portal builder and moves the screen to LEVEL_TRANSITION_MEDITATE.
 */
package com.landador.deflection.controller;

import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.landador.deflection.DeflectionGame;

final class FadeOutLevelCallback implements TweenCallback {
    final LevelFader owner;
    final DeflectionGame game;

    FadeOutLevelCallback(LevelFader levelFader, DeflectionGame game) {
        this.owner = levelFader;
        this.game = game;
    }

    @Override
    public final void onEvent() {
        // Only the first label, the quote, fades in.
        game.quoteHud.labels.items[0].addAction(Actions.alpha(1f, 0.5f));
        game.builders.portalBuilder.setActive(false);
        game.screenStateMachine.changeState(ScreenState.LEVEL_TRANSITION_MEDITATE);
    }
}
