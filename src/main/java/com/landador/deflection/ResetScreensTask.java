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
        // The before and after level snapshots are read but never compared or used.
        SceneBuilders before = game.owner.root.gameLevel;
        BridgeEditorScreen.resetActor(game.owner.instance);
        game.owner.sceneRoot.a(EmptyMarker.INSTANCE);
        SceneBuilders after = game.owner.root.gameLevel;
        BridgeEditorScreen.resetActor(game.owner.secondInstance);
        game.owner.secondSceneRoot.a(EmptyMarker.INSTANCE);
    }
}
