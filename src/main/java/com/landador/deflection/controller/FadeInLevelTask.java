/*
 * Timer task that ends the transition wait: it calls LevelTransitioner.clearPending on its owner,
 * fades the quote label to transparent over half a second and moves the screen to
 * LEVEL_TRANSITION_EXPAND.
 */
package com.landador.deflection.controller;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer.Task;
import com.landador.deflection.DeflectionGame;

final class FadeInLevelTask extends Task {
    final LevelTransitioner owner;
    final DeflectionGame game;

    FadeInLevelTask(LevelTransitioner levelTransitioner, DeflectionGame game) {
        this.owner = levelTransitioner;
        this.game = game;
    }

    @Override
    public final void run() {
        LevelTransitioner.clearPending(owner);
        // Only the first label, the quote, fades out.
        game.quoteHud.labels.items[0].addAction(Actions.alpha(0f, 0.5f));
        game.screenStateMachine.changeState(ScreenState.LEVEL_TRANSITION_EXPAND);
    }
}
