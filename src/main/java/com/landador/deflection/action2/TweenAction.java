/*
 * Runs a Tween as a scene2d action: obtain takes a pooled instance and sets its tween, and act
 * steps that tween by each frame's delta.
 */
package com.landador.deflection.action2;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public final class TweenAction extends Action {
    private static final Pool POOL = new TweenActionPool();
    Tween tween;
    private boolean done;

    protected TweenAction() {
    }

    public static TweenAction obtain(Tween tween) {
        TweenAction tweenAction = (TweenAction) POOL.obtain();
        tweenAction.done = false;
        tweenAction.tween = tween;
        return tweenAction;
    }

    @Override
    public final boolean act(float delta) {
        if (done) {
            return done;
        }
        // The finished check comes before the update, so the action returns true only on the call
        // after the update that finished the tween.
        done = tween.isFinished();
        if (!done) {
            tween.update(delta);
        }
        return done;
    }

    @Override
    public final void reset() {
        super.reset();
        done = false;
    }
}
