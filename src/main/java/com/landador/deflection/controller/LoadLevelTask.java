/*
 * Timer task that marks loading finished, then fades the terrain path colour to 0 over two seconds
 * with an Expo.IN curve on the game's tween manager.
 */
package com.landador.deflection.controller;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Expo;
import com.badlogic.gdx.utils.Timer.Task;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.state.LoadState;

final class LoadLevelTask extends Task {
    final LevelController owner;
    final DeflectionGame game;

    LoadLevelTask(LevelController levelController, DeflectionGame game) {
        this.owner = levelController;
        this.game = game;
    }

    @Override
    public final void run() {
        game.loadStateMachine.changeState(LoadState.LOADED);
        Tween tween = Tween.to(game.builders.terrainBuilder.path.color, 1, 2.0f).target(0f);
        tween.equation = Expo.IN;
        // The callback is given this task so it can reach the game through owner.game.
        tween.callback = new ShowWinScreenCallback(this);
        tween.start(game.tweenManager);
    }
}
