package com.landador.deflection;

final class TouchDragTask implements Runnable {
    final float startX;
    final float offset;
    final float startY;
    final TutorialSteps owner;

    TouchDragTask(TutorialSteps owner, float startX, float offset, float startY) {
        super();
        this.owner = owner;
        this.startX = startX;
        this.offset = offset;
        this.startY = startY;
    }

    @Override
    public final void run() {
        // Moves diagonally by offset, right and down in y, with coordinates truncated to int.
        this.owner.owner.game.inputController.resize( (int)(this.startX + this.offset), (int)(this.startY - this.offset));
    }
}
