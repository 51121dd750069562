package com.landador.deflection;

import com.landador.deflection.builders.BridgeEditorScreen;
import com.landador.deflection.builders.SceneBuilders;
import com.landador.deflection.path.EmptyMarker;

/**
 * Clears both scene instances in order: the first actor is reset and its scene root cleared, then
 * the second.
 */
final class ResetScreensTask implements Runnable {
    final TutorialSteps tutorial;

    ResetScreensTask(TutorialSteps tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public final void run() {
        // Each hand actor comes from the level's editor; its fingertip marker is hidden after it.
        SceneBuilders before = tutorial.overlay.game.builders;
        BridgeEditorScreen.resetActor(before.itemBuilder.leftHand);
        tutorial.overlay.leftFingertipEntity.add(EmptyMarker.INSTANCE);
        SceneBuilders after = tutorial.overlay.game.builders;
        BridgeEditorScreen.resetActor(after.itemBuilder.rightHand);
        tutorial.overlay.rightFingertipEntity.add(EmptyMarker.INSTANCE);
    }
}
