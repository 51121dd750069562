package com.landador.deflection.action2;

import com.badlogic.gdx.utils.Pool;

public final class TweenAction extends com.badlogic.gdx.scenes.scene2d.Action {
    private static final Pool POOL = new TweenActionPool();
    a.a.d tween;
    private boolean done;

    protected TweenAction() {
    }

    public static TweenAction obtain(a.a.d tween) {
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
        // Checks completion before stepping, so a finished tween is never advanced again.
        done = tween.e();
        if (!done) {
            tween.a(delta);
        }
        return done;
    }

    @Override
    public final void reset() {
        // Keeps the tween reference; the pool's free method kills it.
        super.reset();
        done = false;
    }
}
