// Stand-in for libGDX's DelayAction (com.badlogic.gdx.scenes.scene2d.actions.DelayAction), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.a_2;

public class DelayAction extends a_2 {
    private final float duration;
    private float time;

    public DelayAction(float duration) {
        this.duration = duration;
    }

    @Override
    public boolean a(float delta) {
        if (time < duration) {
            time += delta;
        }
        return time >= duration;
    }
}
