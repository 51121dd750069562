// Stand-in for libGDX's Action (com.badlogic.gdx.scenes.scene2d.Action), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;

public abstract class Action implements Poolable {
    public Pool pool;
    protected Actor actor;

    public abstract boolean act(float delta);

    @Override
    public void reset() {
        actor = null;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
        if (actor == null && pool != null) {
            // Unlike libGDX, pool is not cleared after the action is freed.
            pool.free(this);
        }
    }
}
