/*
 * Tutorial step that sends a touch press, not a move, to the input controller at the stored point
 * truncated to int.
 */
package com.landador.deflection;

final class TouchMoveTask implements Runnable {
    final float x;
    final TutorialSteps tutorial;
    final float y;

    TouchMoveTask(TutorialSteps tutorial, float x, float y) {
        super();
        this.tutorial = tutorial;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        this.tutorial.overlay.game.inputController.touchDown((int) this.x, (int) this.y);
    }
}
