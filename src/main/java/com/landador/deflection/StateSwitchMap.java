package com.landador.deflection;

import com.landador.deflection.controller.ScreenState;

public final class StateSwitchMap {
    /**
     * Maps each ScreenState ordinal to a case number from 1 to 8; states not listed keep 0.
     */
    public static final int[] $SwitchMap$com$landador$deflection$controller$ScreenState = new int[ScreenState.values().length];
    static final int[] transitionOrder;

    static {
        // Each entry sits in its own try so a missing enum constant skips only that entry.
        try {
            $SwitchMap$com$landador$deflection$controller$ScreenState[ScreenState.LEVEL_TRANSITION_COLLAPSE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$landador$deflection$controller$ScreenState[ScreenState.LEVEL_TRANSITION_MEDITATE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$landador$deflection$controller$ScreenState[ScreenState.LEVEL_TRANSITION_EXPAND.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$landador$deflection$controller$ScreenState[ScreenState.PLAY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$landador$deflection$controller$ScreenState[ScreenState.MENU_CREDITS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$landador$deflection$controller$ScreenState[ScreenState.INIT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$landador$deflection$controller$ScreenState[ScreenState.MENU_MAIN.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$landador$deflection$controller$ScreenState[ScreenState.INTRO.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        // TransitionIds constants start at 1, hence the offset
        transitionOrder = new int[TransitionIds.values().length];

        try {
            // Index is constant minus one, so IDLE must be at least 1 and at most the number of
            // kinds.
            transitionOrder[TransitionIds.IDLE - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            transitionOrder[TransitionIds.ACTIVE - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
