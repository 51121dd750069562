package com.landador.deflection.controller;

import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.hud.QuoteHud;

final class FadeOutLevelCallback implements TweenCallback {
    final LevelFader owner;
    final DeflectionGame game;

    FadeOutLevelCallback(LevelFader levelFader, DeflectionGame game) {
        this.owner = levelFader;
        this.game = game;
    }

    @Override
    public final void onEvent() {
        QuoteHud quoteHud = game.quoteHud;
        game.gameSettings.getClass();
        // With j fixed at 0 the loop runs once, fading only the first label.
        int i = 0;
        for(int j = 0; i <= j; i++){
            ((quoteHud.labels.items)[i]).addAction(Actions.alpha(1f, 0.5f));
        }
        // Deactivates the board, then enters the meditate transition state.
        game.builders.portalBuilder.setActive(false);
        game.screenStateMachine.changeState(ScreenState.LEVEL_TRANSITION_MEDITATE);
    }
}
