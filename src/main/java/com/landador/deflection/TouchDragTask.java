package com.landador.deflection;

final class TouchDragTask implements Runnable {
    final float startX;
    final float offset;
    final float startY;
    final TutorialSteps tutorial;

    TouchDragTask(TutorialSteps tutorial, float startX, float offset, float startY) {
        super();
        this.tutorial = tutorial;
        this.startX = startX;
        this.offset = offset;
        this.startY = startY;
    }

    @Override
    public final void run() {
        // Taps diagonally offset from the start point, right and down in y, with coordinates
        // truncated to int.
        this.tutorial.overlay.game.inputController.tap( (int)(this.startX + this.offset), (int)(this.startY - this.offset));
    }
}
