/*
 * Runnable that resets the game's title drawer when run; it keeps references to the BoardCleaner
 * and game it was built with.
 */
package com.landador.deflection.controller;

import com.landador.deflection.DeflectionGame;

final class ClearBoardTask implements Runnable {
    final BoardCleaner owner;
    final DeflectionGame game;

    ClearBoardTask(BoardCleaner boardCleaner, DeflectionGame game) {
        this.owner = boardCleaner;
        this.game = game;
    }

    @Override
    public final void run() {
        // Same as hiding: only the title is cleared.
        game.titleDrawer.reset();
    }
}
