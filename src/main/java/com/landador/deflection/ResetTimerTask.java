package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

final class ResetTimerTask implements Runnable {
    final TutorialSteps tutorial;

    ResetTimerTask(TutorialSteps owner) {
        super();
        this.tutorial = owner;
    }

    @Override
    public final void run() {
        // Stops the left tray by setting its time scale to zero, then acts on the overlay stage by
        // marker class.
        this.tutorial.overlay.leftFingertip.alpha = 0.0F;
        this.tutorial.overlay.leftFingertipEntity.remove(EmptyMarker.class);
    }
}
