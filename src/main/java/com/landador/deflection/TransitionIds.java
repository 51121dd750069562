package com.landador.deflection;

/**
 * Integer constants standing in for an enum: which viewport DeflectionGame.applyState applied
 * last. IDLE is the screen viewport, ACTIVE the game viewport.
 */
final class TransitionIds
{
    public static final int SCREEN_VIEWPORT = 1;
    public static final int GAME_VIEWPORT = 2;
    private static final int[] VALUES = new int[] { SCREEN_VIEWPORT, GAME_VIEWPORT };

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
