package com.landador.deflection;

import com.landador.deflection.builders.BridgeEditorScreen;
import com.landador.deflection.path.EmptyMarker;

/**
 * Resets both hand actors in order, left then right, hiding each one's fingertip marker after it.
 */
final class ResetScreensTask implements Runnable {
    final TutorialSteps tutorial;

    ResetScreensTask(TutorialSteps tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public final void run() {
        // Each hand actor comes from the level's editor; its fingertip marker is hidden after it.
        BridgeEditorScreen.resetActor(tutorial.overlay.game.builders.itemBuilder.leftHand);
        tutorial.overlay.leftFingertipEntity.add(EmptyMarker.INSTANCE);
        BridgeEditorScreen.resetActor(tutorial.overlay.game.builders.itemBuilder.rightHand);
        tutorial.overlay.rightFingertipEntity.add(EmptyMarker.INSTANCE);
    }
}
