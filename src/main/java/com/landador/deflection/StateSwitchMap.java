/*
 * Lookup tables that turn ScreenState ordinals and TransitionIds constants into case numbers
 * starting at 1, for switch statements. Each entry is filled inside its own try, so a missing
 * constant skips only that entry, and slots that are never filled stay 0.
 */
package com.landador.deflection;

import com.landador.deflection.controller.ScreenState;

public final class StateSwitchMap {
    /**
     * Indexed by ordinal; the eight listed states get 1 to 8 in the order they are assigned below.
     */
    public static final int[] screenStateCases = new int[ScreenState.values().length];
    /**
     * Sized by the number of TransitionIds values but indexed by constant minus one, not by
     * ordinal.
     */
    static final int[] viewportCases;

    static {
        try {
            screenStateCases[ScreenState.LEVEL_TRANSITION_COLLAPSE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            screenStateCases[ScreenState.LEVEL_TRANSITION_MEDITATE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            screenStateCases[ScreenState.LEVEL_TRANSITION_EXPAND.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            screenStateCases[ScreenState.PLAY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            screenStateCases[ScreenState.MENU_CREDITS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            screenStateCases[ScreenState.INIT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            screenStateCases[ScreenState.MENU_MAIN.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            screenStateCases[ScreenState.INTRO.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        // TransitionIds constants start at 1, hence the offset
        viewportCases = new int[TransitionIds.values().length];

        try {
            // Index is constant minus one, so SCREEN_VIEWPORT must be at least 1 and at most the
            // number of kinds.
            viewportCases[TransitionIds.SCREEN_VIEWPORT - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // GAME_VIEWPORT uses the same minus-one indexing and maps to case 2.
            viewportCases[TransitionIds.GAME_VIEWPORT - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
