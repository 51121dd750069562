package com.landador.deflection;

import com.landador.deflection.controller.LevelResult;
import com.landador.deflection.controller.ScreenState;

final class ResumePlayTask implements Runnable {
    final TutorialSteps tutorial;

    ResumePlayTask(TutorialSteps tutorial) {
        super();
        this.tutorial = tutorial;
    }

    @Override
    public final void run() {
        this.tutorial.overlay.game.inputController.dragging = false;
        // Both hand entities are passed to the editor's fadeShape with false before play resumes;
        // dragging is cleared first so no drag carries into play.
        this.tutorial.overlay.game.builders.itemBuilder.fadeShape(this.tutorial.overlay.leftHandEntity, false);
        this.tutorial.overlay.game.builders.itemBuilder.fadeShape(this.tutorial.overlay.rightHandEntity, false);
        this.tutorial.overlay.game.screenStateMachine.changeState(ScreenState.PLAY);
        this.tutorial.overlay.game.levelResultMachine.changeState(LevelResult.FINISHED);
    }
}
