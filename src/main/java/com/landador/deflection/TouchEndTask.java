/*
 * Tutorial step that releases the touch a quarter of offset below the start on both axes, then
 * clears dragging. For example, start (200, 300) with offset 40 releases at (190, 290).
 */
package com.landador.deflection;

final class TouchEndTask implements Runnable {
    final float x;
    final float offset;
    final float y;
    final TutorialSteps tutorial;

    TouchEndTask(TutorialSteps tutorial, float x, float offset, float y) {
        super();
        this.tutorial = tutorial;
        this.x = x;
        this.offset = offset;
        this.y = y;
    }

    @Override
    public final void run() {
        this.tutorial.overlay.game.inputController.touchUp((int) (this.x - 0.25F * this.offset), (int) (this.y - 0.25F * this.offset));
        this.tutorial.overlay.game.inputController.dragging = false;
    }
}
