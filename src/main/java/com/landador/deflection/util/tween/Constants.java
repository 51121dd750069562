package com.landador.deflection.util.tween;

/**
 * The removal modes the callers pass to EaseController for each kind of target. Every kind stops
 * the running tween, so a new fade continues from where the old one left the target.
 */
public final class Constants
{
    /**
     * All five are STOP; switching one to FINISH would make that kind jump to its end values
     * first.
     */
    public static final int COLOR = RemoveMode.STOP;
    public static final int SPAWN = RemoveMode.STOP;
    public static final int HANDLE = RemoveMode.STOP;
    public static final int PORTAL = RemoveMode.STOP;
    public static final int SHAPE_CHANNEL = RemoveMode.STOP;
    
    private Constants()
    {
        super();
    }
}
