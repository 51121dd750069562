// Stand-in for libGDX's Action (com.badlogic.gdx.scenes.scene2d.Action), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;

public abstract class a_2 implements Poolable {
    public Pool c;
    protected Actor actor;

    public abstract boolean a(float delta);

    @Override
    public void reset() {
        actor = null;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
        if (actor == null && c != null) {
            c.free(this);
        }
    }
}
