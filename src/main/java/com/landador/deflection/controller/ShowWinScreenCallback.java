package com.landador.deflection.controller;

import com.landador.deflection.path.HitState;

final class ShowWinScreenCallback implements a.a.h {
    final LoadLevelTask owner;

    ShowWinScreenCallback(LoadLevelTask loadLevelTask) {
        this.owner = loadLevelTask;
    }

    @Override
    public final void a() {
        // Fires the HitState event once the background fade has finished.
        owner.game.gameLevel.terrainBuilder.pathEntity.a(HitState.class);
    }
}
