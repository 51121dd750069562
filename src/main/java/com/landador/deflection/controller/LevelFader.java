package com.landador.deflection.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.effects2.ParticleModes;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of ScreenState.LEVEL_TRANSITION_COLLAPSE: the sparks and the barriers shrink into the
 * portal that was filled; its collapse tween ends in FadeOutLevelCallback.
 */
final class LevelFader {
	static final float SECONDS = 1f;

	/**
	 * Null until the first enter, so exit assumes enter ran before it.
	 */
	private BaseTween[] tweens;

	void enter(DeflectionGame game) {
		// Blue is checked first; when it is not charged, red is taken as the filled portal.
		StrokeBuilder filled = StrokeBuilder.MAPPER.get(game.builders.portalBuilder.sideEntities[0]);
		if (!filled.charged) {
			filled = StrokeBuilder.MAPPER.get(game.builders.portalBuilder.sideEntities[1]);
		}
		// Both renderers share one mode and pivot, so sparks and barriers collapse to the same
		// point.
		game.particleRenderer.mode = game.glowLineRenderer.mode = ParticleModes.PIVOT;
		game.particleRenderer.pivotX = game.glowLineRenderer.pivotX = filled.originX;
		game.particleRenderer.pivotY = game.glowLineRenderer.pivotY = filled.originY;
		// Kept so that exit can kill both tweens.
		tweens = scale(game, 0f, new FadeOutLevelCallback(this, game));
	}

	/** Left for the menu before the collapse ends: neither tween runs on. */
	void exit() {
		stop(tweens);
	}

	/**
	 * Tweens both views' scale to the target over SECONDS, particleRenderer's tween ending in the
	 * callback; the two are returned for stop.
	 */
	static BaseTween[] scale(DeflectionGame game, float target, TweenCallback callback) {
		// Only particleRenderer's tween carries the callback, so it fires once, not twice.
		Tween tween = Tween.to(game.particleRenderer, 1, SECONDS).target(target);
		tween.callback = callback;
		return new BaseTween[] {Tween.to(game.glowLineRenderer, 1, SECONDS).target(target).start(game.tweenManager), tween.start(game.tweenManager)};
	}

	/** Ends the tweens before their time; one that has ended is left as it is. */
	static void stop(BaseTween[] tweens) {
		for (BaseTween tween : tweens) {
			tween.kill();
		}
	}
}
