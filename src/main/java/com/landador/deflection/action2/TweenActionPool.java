package com.landador.deflection.action2;

import com.badlogic.gdx.utils.bh;

final class TweenActionPool extends bh
{

    TweenActionPool()
    {
    }

    @Override
    public final void a(Object obj)
    {
        TweenAction tweenaction = (TweenAction)obj;
        // Kills the tween before pooling, so a freed action leaves no running tween.
        tweenaction.tween.d();
        super.a(tweenaction);
    }

    @Override
    protected final Object a()
    {
        TweenAction tweenaction = new TweenAction();
        tweenaction.c = this;
        return tweenaction;
    }
}
