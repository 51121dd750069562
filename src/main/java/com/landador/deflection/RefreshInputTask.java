/*
 * Replays a touch at a fixed point for the tutorial. Both controller positions are set to the
 * point truncated to int. The input scene then gets a touch down, a touch up and another touch
 * down, so the pointer ends up held. Finally the controller is marked as dragging.
 */
package com.landador.deflection;

import com.landador.deflection.input.ViewportController;

final class RefreshInputTask implements Runnable {
    final TutorialSteps tutorial;
    final float x;
    final float y;

    RefreshInputTask(TutorialSteps tutorial, float x, float y) {
        super();
        this.tutorial = tutorial;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        ViewportController controller = this.tutorial.overlay.game.inputController;
        int touchX = (int) this.x;
        int touchY = (int) this.y;
        controller.position.set(touchX, touchY);
        controller.secondPosition.set(touchX, touchY);
        controller.game.inputScene.touchDown(touchX, touchY, 0, 0);
        controller.game.inputScene.touchUp(touchX, touchY, 0, 0);
        controller.game.inputScene.touchDown(touchX, touchY, 0, 0);
        this.tutorial.overlay.game.inputController.dragging = true;
    }
}
