package com.landador.deflection;

import aurelienribon.tweenengine.Tween;

import com.landador.deflection.action2.TweenAction;
import com.landador.deflection.path.ShapeActor;

import java.util.concurrent.Callable;

/**
 * Builds a two-point tween that curves the tween target toward the spring actor's size.
 */
final class AimPathTask implements Callable {
    final TutorialSteps game;
    final float offset;

    AimPathTask(TutorialSteps tutorial, float f) {
        game = tutorial;
        offset = f;
    }

    @Override
    public final Object call() {
        ShapeActor actor = (ShapeActor) ShapeActor.LOG.get(game.owner.game.gameLevel.itemBuilder.spring);
        // The spring actor's width and height are cached on the owner as the final tween endpoint.
        game.owner.dragX = actor.getWidth();
        game.owner.dragY = actor.getHeight();
        // The first point sits offset*0.2 left and offset*0.35 below the end, so with offset 10 it
        // is 2 and 3.5 short.
        return TweenAction.obtain((Tween) Tween.to(game.owner.leftButton, 6, 1.5F)
                .waypoint(game.owner.dragX - offset * 0.2F, game.owner.dragY - offset * 0.35F, UiOverlay.computeAngle(game.owner, game.owner.dragX - offset * 0.2F, game.owner.dragY - offset * 0.35F))
                .target(game.owner.dragX, game.owner.dragY, UiOverlay.computeAngle(game.owner, game.owner.dragX, game.owner.dragY))
                .start());
    }
}
