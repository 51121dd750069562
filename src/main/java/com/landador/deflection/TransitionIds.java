package com.landador.deflection;

/**
 * Integer constants standing in for an enum: which viewport DeflectionGame.applyViewport applied
 * last, the screen viewport or the game viewport.
 */
final class TransitionIds
{
    public static final int SCREEN_VIEWPORT = 1;
    public static final int GAME_VIEWPORT = 2;
    /**
     * Kept private; values() returns a clone, so a caller's writes never reach this array.
     */
    private static final int[] VALUES = new int[] { SCREEN_VIEWPORT, GAME_VIEWPORT };

    private TransitionIds()
    {
        super();
    }

    // A copy of both ids in declaration order, SCREEN_VIEWPORT then GAME_VIEWPORT.
    public static int[] values()
    {
        return VALUES.clone();
    }
}
