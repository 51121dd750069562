/*
 * A pooled Vector2 carries the button's world position through the camera helper's in-place
 * conversion and on into the tap, so no vector is allocated on each run.
 */
package com.landador.deflection;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.path.ShapeActor;

/**
 * Taps the input controller at the delete button's position, projected to screen space.
 */
final class UpdateAimTask implements Runnable {
    final TutorialSteps tutorial;

    UpdateAimTask(TutorialSteps tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public final void run() {
        Vector2 vector = Pools.obtain(Vector2.class);
        ShapeActor actor = ShapeActor.MAPPER.get(tutorial.overlay.game.builders.itemBuilder.deleteButton);
        tutorial.overlay.game.cameraHelper.mapToScreenSpace(vector.set(actor.getX(), actor.getY()));
        // The int casts drop the fractional part of the screen coordinates.
        tutorial.overlay.game.inputController.tap((int) vector.x, (int) vector.y);
        // The vector goes back to the pool only after the tap has read its coordinates.
        Pools.free(vector);
    }
}
