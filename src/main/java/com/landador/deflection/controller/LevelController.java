package com.landador.deflection.controller;

/**
 * Owner of LoadLevelTask, the timer task that ends loading. Public, so that the loading states in
 * the state package can reach it.
 */
public final class LevelController {
}
