package com.landador.deflection;

/**
 * Keeps a reference to the game.
 *
 * @see DeflectionGame
 */
public final class GameHolder {
    /**
     * Public and non-final, so any holder may swap the game after construction.
     */
    public DeflectionGame game;

    public GameHolder(DeflectionGame game) {
        this.game = game;
    }
}
