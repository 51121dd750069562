package com.landador.deflection;

import a.a.h;

final class GameUpdateListener implements h {
    final DeflectionGame game;

    GameUpdateListener(DeflectionGame game) {
        super();
        this.game = game;
    }

    @Override
    public final void a() {
        // Forwards the callback into the game's own handler.
        this.game.onTintFadeDone();
    }
}
