package com.landador.deflection.controller;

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
        // Marks loading done before starting the two-second fade of the background alpha.
        game.loadStateMachine.changeState(LoadState.LOADED);
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(game.gameLevel.terrainBuilder.path.color, 1, 2.0f).target(0f);
        tween.equation = aurelienribon.tweenengine.equations.Expo.IN;
        // When the fade completes, the win screen callback runs.
        tween.callback = new ShowWinScreenCallback(this);
        tween.start(game.tweenManager);
    }
}
