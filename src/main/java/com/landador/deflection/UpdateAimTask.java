package com.landador.deflection;

import com.badlogic.gdx.math.am;
import com.badlogic.gdx.utils.bj;
import com.landador.deflection.path.ShapeActor;

/**
 * Points the input controller at the spring actor's size, projected through the game events.
 */
final class UpdateAimTask implements Runnable {
    final TutorialSteps game;

    UpdateAimTask(TutorialSteps tutorial) {
        game = tutorial;
    }

    @Override
    public final void run() {
        // The vector is borrowed from the pool and must be returned once its coordinates are read.
        am vector = (am) bj.b(am.class);
        ShapeActor actor = (ShapeActor) ShapeActor.LOG.a(game.owner.game.gameLevel.itemBuilder.spring);
        game.owner.game.gameEvents.mapToScreenSpace(vector.b(actor.getWidth(), actor.getHeight()));
        // Coordinates are truncated to int, so 3.9 becomes 3.
        game.owner.game.inputController.resize((int) vector.d, (int) vector.e);
        bj.a(vector);
    }
}
