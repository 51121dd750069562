package com.landador.deflection;

import com.badlogic.gdx.utils.cb;

public final class GameTimerTask extends cb {
    final DeflectionGame game;

    public GameTimerTask(DeflectionGame game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        // Each timer run saves the game state.
        this.game.saveGameState();
    }
}
