/*
 * Pool for TweenAction: each new action gets this pool as its pool field, and freeing an action
 * kills its tween before pooling it.
 */
package com.landador.deflection.action2;

import com.badlogic.gdx.utils.Pool;

final class TweenActionPool extends Pool
{

    TweenActionPool()
    {
    }

    @Override
    public final void free(Object obj)
    {
        TweenAction tweenaction = (TweenAction)obj;
        tweenaction.tween.kill();
        super.free(tweenaction);
    }

    @Override
    protected final Object newObject()
    {
        TweenAction tweenaction = new TweenAction();
        tweenaction.pool = this;
        return tweenaction;
    }
}
