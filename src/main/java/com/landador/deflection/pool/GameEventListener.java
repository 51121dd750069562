package com.landador.deflection.pool;

import com.landador.deflection.DeflectionGame;

/**
 * Callback that hands the current game instance to whoever is notified of a game event.
 */
public interface GameEventListener {
    void attachGame(DeflectionGame instance);
}
