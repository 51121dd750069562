package com.landador.deflection.controller;

import com.landador.deflection.path.HitState;

final class ShowWinScreenCallback implements aurelienribon.tweenengine.TweenCallback {
    final LoadLevelTask owner;

    ShowWinScreenCallback(LoadLevelTask loadLevelTask) {
        this.owner = loadLevelTask;
    }

    @Override
    public final void onEvent() {
        // Fires the HitState event once the background fade has finished.
        owner.game.gameLevel.terrainBuilder.pathEntity.remove(HitState.class);
    }
}
