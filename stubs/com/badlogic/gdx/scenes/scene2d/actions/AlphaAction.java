// Stand-in for libGDX's AlphaAction (com.badlogic.gdx.scenes.scene2d.actions.AlphaAction), written from the project's calls.
// Moves the actor's colour alpha linearly from its value at the first act to the end value.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class AlphaAction extends Action {
    private final float end;
    private final float duration;
    private float start;
    private float time;
    private boolean began;

    public AlphaAction(float end, float duration) {
        this.end = end;
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        if (!began) {
            began = true;
            start = actor.color.a;
        }
        time += delta;
        boolean complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        actor.color.a = start + (end - start) * percent;
        return complete;
    }
}
