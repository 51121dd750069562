// Stand-in for libGDX's ClickListener (com.badlogic.gdx.scenes.scene2d.utils.ClickListener), written from the project's calls.
// A touch down then up on the same pointer and button, released over the actor, calls clicked().
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Unlike libGDX's ClickListener, which is an InputListener, this one takes the actor and stage
 * coordinates directly, counts no taps, and its clicked() gets no event.
 */
public class ClickListener {
    private static final float TAP_SQUARE_SIZE = 14;

    private int pressedPointer = -1;
    private int pressedButton;
    private float touchDownX;
    private float touchDownY;

    public boolean touchDown(Actor actor, float stageX, float stageY, int pointer, int button) {
        if (pressedPointer != -1) {
            return false;
        }
        pressedPointer = pointer;
        pressedButton = button;
        touchDownX = stageX;
        touchDownY = stageY;
        return true;
    }

    public void touchUp(Actor actor, float stageX, float stageY, int pointer, int button) {
        if (pointer != pressedPointer) {
            return;
        }
        pressedPointer = -1;
        if (button == pressedButton && isOver(actor, stageX, stageY)) {
            clicked();
        }
    }

    private boolean isOver(Actor actor, float stageX, float stageY) {
        Actor hit = actor.hit(actor.toLocalX(stageX), actor.toLocalY(stageY));
        if (hit != null && actor.isAscendantOf(hit)) {
            return true;
        }
        return Math.abs(stageX - touchDownX) < TAP_SQUARE_SIZE && Math.abs(stageY - touchDownY) < TAP_SQUARE_SIZE;
    }

    public void clicked() {
    }
}
