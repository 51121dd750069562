package com.landador.deflection;

import com.landador.deflection.path.EmptyMarker;

final class ResetTimerTask implements Runnable {
    final TutorialSteps owner;

    ResetTimerTask(TutorialSteps owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Stops the left tray by setting its time scale to zero, then acts on the overlay stage by
        // marker class.
        this.owner.owner.leftTray.timeScale = 0.0F;
        this.owner.owner.overlayStage.remove(EmptyMarker.class);
    }
}
