package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

/**
 * Hides the left fingertip marker again; the right one is left alone.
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
