package com.landador.deflection;

final class TouchMoveTask implements Runnable {
    final float x;
    final TutorialSteps owner;
    final float y;

    TouchMoveTask(TutorialSteps owner, float x, float y) {
        super();
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        // Despite the class name this sends a touch-down at the truncated coordinates.
        this.owner.owner.game.inputController.touchDown((int) this.x, (int) this.y);
    }
}
