package com.landador.deflection;

import aurelienribon.tweenengine.Tween;

import com.landador.deflection.util.actions.TweenAction;
import com.landador.deflection.path.ShapeActor;

import java.util.concurrent.Callable;

/**
 * Builds a two-point tween that curves the tween target toward the spring actor's size.
 */
final class AimPathTask implements Callable {
    final TutorialSteps tutorial;
    final float offset;

    AimPathTask(TutorialSteps tutorial, float f) {
        this.tutorial = tutorial;
        offset = f;
    }

    @Override
    public final Object call() {
        ShapeActor actor = (ShapeActor) ShapeActor.MAPPER.get(tutorial.overlay.game.builders.itemBuilder.deleteButton);
        // The spring actor's width and height are cached on the owner as the final tween endpoint.
        tutorial.overlay.targetX = actor.getX();
        tutorial.overlay.targetY = actor.getY();
        // The first point sits offset*0.2 left and offset*0.35 below the end, so with offset 10 it
        // is 2 and 3.5 short.
        return TweenAction.obtain((Tween) Tween.to(tutorial.overlay.leftHand, 6, 1.5F)
                .waypoint(tutorial.overlay.targetX - offset * 0.2F, tutorial.overlay.targetY - offset * 0.35F, UiOverlay.computeAngle(tutorial.overlay, tutorial.overlay.targetX - offset * 0.2F, tutorial.overlay.targetY - offset * 0.35F))
                .target(tutorial.overlay.targetX, tutorial.overlay.targetY, UiOverlay.computeAngle(tutorial.overlay, tutorial.overlay.targetX, tutorial.overlay.targetY))
                .start());
    }
}
