/*
 * Timer task whose every run saves the game through DeflectionGame.saveGameState.
 */
package com.landador.deflection;

import com.badlogic.gdx.utils.Timer.Task;

public final class GameTimerTask extends Task {
    final DeflectionGame game;

    public GameTimerTask(DeflectionGame game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.saveGameState();
    }
}
