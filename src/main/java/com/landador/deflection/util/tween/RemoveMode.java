package com.landador.deflection.util.tween;

// Integer constants standing in for an enum: how removeTween ends a target's running tween.
// STOP leaves the target where it is; FINISH first jumps it to the tween's end values.
final class RemoveMode
{
    public static final int STOP;
    public static final int FINISH;
    private static final int[] VALUES;
    
    private RemoveMode()
    {
        super();
    }
    
    // A copy of all modes in declaration order, STOP then FINISH.
    public static int[] values()
    {
        return VALUES.clone();
    }
    
    /**
     * Assigned in a static block, so these are not compile-time constants and are not inlined into
     * other classes.
     */
    static
    {
        STOP = 1;
        FINISH = 2;
        VALUES = new int[] { RemoveMode.STOP, RemoveMode.FINISH };
    }
}
