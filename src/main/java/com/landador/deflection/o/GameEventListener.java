package com.landador.deflection.o;

import com.landador.deflection.DeflectionGame;

/**
 * Callback that hands the current game instance to whoever is notified of a game event.
 */
public interface GameEventListener {
    void onGameEvent(DeflectionGame instance);
}
