package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

/**
 * Clears only the first scene root; the second instance is left alone.
 */
final class ResetTask implements Runnable {
    final TutorialSteps tutorial;

    ResetTask(TutorialSteps tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public final void run() {
        tutorial.overlay.leftFingertipEntity.add(EmptyMarker.INSTANCE);
    }
}
