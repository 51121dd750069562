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
        game.loadStateMachine.setState(LoadState.LOADED);
        a.a.d tween = a.a.d.a(game.gameLevel.terrainBuilder.path.color, 1, 2.0f).b(0f);
        tween.p = a.a.a.u.a;
        // When the fade completes, the win screen callback runs.
        tween.i = new ShowWinScreenCallback(this);
        tween.a(game.tweenManager);
    }
}
