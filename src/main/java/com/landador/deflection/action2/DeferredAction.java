/*
 * Wraps a scene2d action whose creation is put off until its first act call. obtain takes a pooled
 * instance and gives it a Callable, and act calls that Callable to build the delegate, then
 * forwards each frame's delta to the delegate until it reports done. reset clears the delegate and
 * both flags so the pool can hand the instance out again.
 */
package com.landador.deflection.action2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

import java.util.concurrent.Callable;

public final class DeferredAction extends Action {
    private static final Pool POOL = new DeferredActionPool();
    private Callable callable;
    private Action delegate;
    private boolean created;
    private boolean done;

    protected DeferredAction() {
    }

    public static DeferredAction obtain(Callable callable) {
        DeferredAction deferredAction = (DeferredAction) POOL.obtain();
        deferredAction.done = false;
        deferredAction.created = false;
        deferredAction.callable = callable;
        return deferredAction;
    }

    @Override
    public final boolean act(float delta) {
        // Once the Callable has returned a delegate, created stays true and the Callable is not
        // called again for this use.
        if (!created) {
            try {
                delegate = (Action) callable.call();
                created = true;
            } catch (Exception e) {
                e.printStackTrace();
                // Without a delegate the action ends here.
                done = true;
            }
        }
        if (!done) {
            // done latches: after the delegate returns true it is no longer acted on, and every
            // later call returns true.
            done = delegate.act(delta);
        }
        return done;
    }

    @Override
    public final void reset() {
        super.reset();
        delegate = null;
        done = false;
        created = false;
    }
}
