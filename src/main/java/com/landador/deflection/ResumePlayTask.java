package com.landador.deflection;

import com.landador.deflection.controller.LevelResult;
import com.landador.deflection.controller.ScreenState;

final class ResumePlayTask implements Runnable {
    final TutorialSteps owner;

    ResumePlayTask(TutorialSteps owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.game.inputController.dragging = false;
        // Both stages are passed to the level with false before play resumes; dragging is cleared
        // first so no drag carries into play.
        this.owner.owner.game.gameLevel.itemBuilder.fadeShape(this.owner.owner.sceneStage, false);
        this.owner.owner.game.gameLevel.itemBuilder.fadeShape(this.owner.owner.hudStage, false);
        this.owner.owner.game.playStateMachine.changeState(ScreenState.PLAY);
        this.owner.owner.game.transitionMachine.changeState(LevelResult.FINISHED);
    }
}
