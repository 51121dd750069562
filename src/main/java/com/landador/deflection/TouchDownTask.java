/*
 * Tutorial step that sends a touch release, not a press, to the input controller at the stored
 * point truncated to int.
 */
package com.landador.deflection;

final class TouchDownTask implements Runnable {
    final float x;
    final TutorialSteps tutorial;
    final float y;

    TouchDownTask(TutorialSteps tutorial, float x, float y) {
        super();
        this.tutorial = tutorial;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        this.tutorial.overlay.game.inputController.touchUp((int) this.x, (int) this.y);
    }
}
