package com.landador.deflection.controller;

import com.landador.deflection.DeflectionGame;

final class HideBoardTask implements Runnable {
    final BoardHider owner;
    final DeflectionGame game;

    HideBoardTask(BoardHider boardHider, DeflectionGame game) {
        this.owner = boardHider;
        this.game = game;
    }

    @Override
    public final void run() {
        // Only clears the title; the board itself is not touched here.
        game.titleDrawer.reset();
    }
}
