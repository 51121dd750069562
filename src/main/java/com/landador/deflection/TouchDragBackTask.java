/*
 * Tutorial step that sends one tap to the input controller near the start point. The tap point is
 * built from startX, startY and offset, the three values captured when the task was created.
 */
package com.landador.deflection;

final class TouchDragBackTask implements Runnable {
    final float startX;
    final float offset;
    final float startY;
    final TutorialSteps tutorial;

    TouchDragBackTask(TutorialSteps tutorial, float startX, float offset, float startY) {
        super();
        this.tutorial = tutorial;
        this.startX = startX;
        this.offset = offset;
        this.startY = startY;
    }

    @Override
    public final void run() {
        // Taps a quarter of offset away the other way; offset 40 moves by 10.
        this.tutorial.overlay.game.inputController.tap( (int)(this.startX - 0.25F * this.offset), (int)(this.startY + 0.25F * this.offset));
    }
}
