package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

final class ResetTimerTask implements Runnable {
    final TutorialSteps tutorial;

    ResetTimerTask(TutorialSteps tutorial) {
        super();
        this.tutorial = tutorial;
    }

    @Override
    public final void run() {
        // Readies the left fingertip marker: its alpha goes to zero and EmptyMarker comes off its
        // entity.
        this.tutorial.overlay.leftFingertip.alpha = 0.0F;
        this.tutorial.overlay.leftFingertipEntity.remove(EmptyMarker.class);
    }
}
