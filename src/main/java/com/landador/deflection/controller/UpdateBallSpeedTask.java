package com.landador.deflection.controller;

import com.badlogic.gdx.utils.Timer.Task;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.StrokeBuilder;

final class UpdateBallSpeedTask extends Task {
    final LevelTransitioner owner;
    final StrokeBuilder bluePortal;
    final DeflectionGame game;

    UpdateBallSpeedTask(LevelTransitioner levelTransitioner, StrokeBuilder bluePortal, DeflectionGame game) {
        this.owner = levelTransitioner;
        this.bluePortal = bluePortal;
        this.game = game;
    }

    @Override
    public final void run() {
        // Marks the move on to the expand state as pending before choosing a pattern.
        LevelTransitioner.setPending(owner);
        // A filled blue portal steps back to the previous pattern; otherwise the next pattern is
        // applied.
        if (bluePortal.charged) {
            game.reflectorPatterns.applyPattern(game.reflectorPatterns.getPreviousPattern());
            return;
        }
        game.reflectorPatterns.applyPattern(game.reflectorPatterns.getNextPattern());
    }
}
