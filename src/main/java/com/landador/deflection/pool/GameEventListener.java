package com.landador.deflection.pool;

import com.landador.deflection.DeflectionGame;

/**
 * Implemented by pooled components that need the game: PoolManager.createComponent hands it to
 * them through attachGame each time it creates or reuses one.
 */
public interface GameEventListener {
    void attachGame(DeflectionGame game);
}
