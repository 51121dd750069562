/*
 * A tween callback that, when it fires, sets the stroke's current tween to null, so the stroke no
 * longer holds the finished tween.
 */
package com.landador.deflection.path;

import aurelienribon.tweenengine.TweenCallback;

public final class StrokeResetAction implements TweenCallback
{
    final Stroke stroke;
    
    public StrokeResetAction(Stroke stroke)
    {
        super();
        this.stroke = stroke;
    }
    
    @Override
    public final void onEvent()
    {
        this.stroke.current = null;
    }
}
