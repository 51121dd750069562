// Stand-in for libGDX's DelayAction (com.badlogic.gdx.scenes.scene2d.actions.DelayAction), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Unlike libGDX's DelayAction, this stub wraps no action to run once the delay has passed.
 */
public class DelayAction extends Action {
    private final float duration;
    private float time;

    public DelayAction(float duration) {
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        if (time < duration) {
            time += delta;
        }
        return time >= duration;
    }
}
