package com.landador.deflection;

/**
 * Integer constants standing in for an enum: which viewport DeflectionGame.applyState applied
 * last. IDLE is the screen viewport, ACTIVE the game viewport.
 */
final class TransitionIds
{
    public static final int IDLE = 1;
    public static final int ACTIVE = 2;
    private static final int[] VALUES = new int[] { IDLE, ACTIVE };

    private TransitionIds()
    {
        super();
    }

    // A copy of both ids in declaration order, IDLE then ACTIVE.
    public static int[] values()
    {
        return VALUES.clone();
    }
}
