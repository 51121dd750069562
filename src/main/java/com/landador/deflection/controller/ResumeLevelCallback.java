package com.landador.deflection.controller;

import aurelienribon.tweenengine.TweenCallback;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.effects2.ParticleModes;

final class ResumeLevelCallback implements TweenCallback {
    final LevelResumer owner;
    final DeflectionGame game;

    ResumeLevelCallback(LevelResumer levelResumer, DeflectionGame game) {
        this.owner = levelResumer;
        this.game = game;
    }

    @Override
    public final void onEvent() {
        game.particleRenderer.mode = ParticleModes.NONE;
        game.glowLineRenderer.mode = ParticleModes.NONE;
        // Both portals must exist, since indexes 0 and 1 are read without checks.
        StrokeBuilder blue = StrokeBuilder.MAPPER.get((game.builders.portalBuilder.sideEntities)[0]);
        StrokeBuilder red = StrokeBuilder.MAPPER.get((game.builders.portalBuilder.sideEntities)[1]);
        blue.charged = false;
        red.charged = false;
        // The view modes and the portals' charged flags are cleared before play resumes.
        game.screenStateMachine.changeState(ScreenState.PLAY);
    }
}
