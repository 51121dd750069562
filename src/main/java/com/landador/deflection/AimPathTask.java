package com.landador.deflection;

import aurelienribon.tweenengine.Tween;

import com.landador.deflection.action2.TweenAction;
import com.landador.deflection.path.ShapeActor;

import java.util.concurrent.Callable;

/**
 * Builds a two-point tween that curves the left hand onto the editor's delete button.
 */
final class AimPathTask implements Callable {
    final TutorialSteps tutorial;
    final float offset;

    AimPathTask(TutorialSteps tutorial, float offset) {
        this.tutorial = tutorial;
        this.offset = offset;
    }

    @Override
    public final Object call() {
        ShapeActor actor = ShapeActor.MAPPER.get(tutorial.overlay.game.builders.itemBuilder.deleteButton);
        // The delete button's position is cached on the overlay as the final tween endpoint.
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
