package com.landador.deflection.controller;

import com.badlogic.gdx.utils.Timer.Task;
import com.landador.deflection.DeflectionGame;

/**
 * Owner of LoadLevelTask, the timer task that ends loading. Public, so that the loading states in
 * the state package can reach it.
 */
public final class LevelController {
    public Task newLoadLevelTask(DeflectionGame game) {
        // Each call makes a new task, so each loading run schedules its own.
        return new LoadLevelTask(this, game);
    }
}
