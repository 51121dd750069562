package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

/**
 * Clears only the first scene root; the second instance is left alone.
 */
final class ResetTask implements Runnable {
    final TutorialSteps game;

    ResetTask(TutorialSteps tutorial) {
        game = tutorial;
    }

    @Override
    public final void run() {
        game.owner.overlayStage.add(EmptyMarker.INSTANCE);
    }
}
