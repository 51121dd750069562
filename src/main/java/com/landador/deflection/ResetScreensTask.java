package com.landador.deflection;

import com.landador.deflection.builders.BridgeEditorScreen;
import com.landador.deflection.builders.SceneBuilders;
import com.landador.deflection.path.EmptyMarker;

/**
 * Clears both scene instances in order: the first actor is reset and its scene root cleared, then
 * the second.
 */
final class ResetScreensTask implements Runnable {
    final TutorialSteps game;

    ResetScreensTask(TutorialSteps tutorial) {
        game = tutorial;
    }

    @Override
    public final void run() {
        // Each hand actor comes from the level's editor; its fingertip marker is hidden after it.
        SceneBuilders before = game.owner.game.gameLevel;
        BridgeEditorScreen.resetActor(before.itemBuilder.ropeEnd);
        game.owner.overlayStage.add(EmptyMarker.INSTANCE);
        SceneBuilders after = game.owner.game.gameLevel;
        BridgeEditorScreen.resetActor(after.itemBuilder.ropeStart);
        game.owner.dialogStage.add(EmptyMarker.INSTANCE);
    }
}
