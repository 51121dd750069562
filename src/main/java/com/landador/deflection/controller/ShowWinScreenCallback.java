/*
 * Tween callback that removes the HitState component from the terrain path entity, reaching the
 * game through the LoadLevelTask that created it.
 */
package com.landador.deflection.controller;

import aurelienribon.tweenengine.TweenCallback;
import com.landador.deflection.path.HitState;

final class ShowWinScreenCallback implements TweenCallback {
    final LoadLevelTask owner;

    ShowWinScreenCallback(LoadLevelTask loadLevelTask) {
        this.owner = loadLevelTask;
    }

    @Override
    public final void onEvent() {
        owner.game.builders.terrainBuilder.pathEntity.remove(HitState.class);
    }
}
