package com.landador.deflection.controller;

import com.badlogic.gdx.utils.Timer.Task;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.patterns.ReflectorPatterns;
import com.landador.deflection.path.StrokeBuilder;

final class UpdateBallSpeedTask extends Task {
    final LevelTransitioner owner;
    final StrokeBuilder bluePortal;
    final DeflectionGame game;

    UpdateBallSpeedTask(LevelTransitioner levelTransitioner, StrokeBuilder ball, DeflectionGame game) {
        this.owner = levelTransitioner;
        this.bluePortal = ball;
        this.game = game;
    }

    @Override
    public final void run() {
        // Refreshes the pending state before choosing a pattern.
        LevelTransitioner.setPending(owner);
        // A looping ball steps back to the previous pattern; otherwise the next pattern is
        // applied.
        if (bluePortal.charged) {
            ReflectorPatterns reflectorPatterns = game.reflectorPatterns;
            reflectorPatterns.applyPattern(reflectorPatterns.getPreviousPattern());
            return;
        }
        ReflectorPatterns reflectorPatterns2 =  game.reflectorPatterns;
        reflectorPatterns2.applyPattern(reflectorPatterns2.getNextPattern());
    }
}
