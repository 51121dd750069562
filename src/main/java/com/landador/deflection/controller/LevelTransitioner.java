package com.landador.deflection.controller;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer.Task;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of ScreenState.LEVEL_TRANSITION_MEDITATE. Its two timer tasks report back through the
 * static methods: UpdateBallSpeedTask after swapping the level, FadeInLevelTask before moving on
 * to the expand state.
 */
final class LevelTransitioner {
	/** Seconds the quote stays when no tap ends it first. */
	static final float SECONDS = 5f;

	/** Set once the level is swapped and the move on to the expand state is still to come. */
	boolean pending;

	private Task fadeIn;

	/**
	 * The level is swapped at once, behind the collapsed view; the blue portal's flag tells
	 * UpdateBallSpeedTask whether it was filled.
	 */
	void enter(DeflectionGame game) {
		StrokeBuilder blue = StrokeBuilder.MAPPER.get(game.builders.portalBuilder.sideEntities[0]);
		// With a delay of 0, the swap runs on the timer's next pass, not inside enter.
		game.taskTimer.scheduleTask(new UpdateBallSpeedTask(this, blue, game), 0f);
		// Kept so that exit can tell whether the quote fade still lies ahead.
		fadeIn = game.taskTimer.scheduleTask(new FadeInLevelTask(this, game), SECONDS);
	}

	/** A tap ends the state before the timer: its task is dropped and the quote faded out here. */
	void exit(DeflectionGame game) {
		// If the timer already fired, FadeInLevelTask has handled the quote and exit leaves it
		// alone.
		if (fadeIn.isScheduled()) {
			fadeIn.cancel();
			// Half-second fade of the first quote label, the only one QuoteHud builds.
			game.quoteHud.labels.items[0].addAction(Actions.alpha(0f, 0.5f));
		}
	}

	static void clearPending(LevelTransitioner owner) {
		owner.pending = false;
	}

	static void setPending(LevelTransitioner owner) {
		owner.pending = true;
	}
}
