package com.landador.deflection.controller;

/**
 * Body of ScreenState.LEVEL_TRANSITION_MEDITATE. Its two timer tasks report back through the
 * static methods: UpdateBallSpeedTask after swapping the level, FadeInLevelTask before moving on
 * to the expand state.
 */
final class LevelTransitioner {
	/** Set once the level is swapped and the move on to the expand state is still to come. */
	boolean pending;

	static void clearPending(LevelTransitioner owner) {
		owner.pending = false;
	}

	static void refreshPending(LevelTransitioner owner) {
		owner.pending = true;
	}
}
