package com.landador.deflection.controller;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.effects2.ParticleModes;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of ScreenState.LEVEL_TRANSITION_COLLAPSE: the sparks and the barriers shrink into the
 * portal that was filled; its collapse tween ends in FadeOutLevelCallback.
 */
final class LevelFader {
	static final float SECONDS = 1f;

	private a.a.a_2 worldTween, levelTween;

	void enter(DeflectionGame game) {
		StrokeBuilder filled = (StrokeBuilder) StrokeBuilder.LOG.a(game.gameLevel.portalBuilder.sideEntities[0]);
		if (!filled.looping) {
			filled = (StrokeBuilder) StrokeBuilder.LOG.a(game.gameLevel.portalBuilder.sideEntities[1]);
		}
		game.levelData.mode = game.worldObjects.mode = ParticleModes.PIVOT;
		game.levelData.pivotX = game.worldObjects.pivotX = filled.originX;
		game.levelData.pivotY = game.worldObjects.pivotY = filled.originY;
		worldTween = a.a.d.a(game.worldObjects, 1, SECONDS).b(0f).a(game.tweenManager);
		a.a.d tween = a.a.d.a(game.levelData, 1, SECONDS).b(0f);
		tween.i = new FadeOutLevelCallback(this, game);
		levelTween = tween.a(game.tweenManager);
	}

	/** Left for the menu before the collapse ends: neither tween runs on. */
	void exit() {
		worldTween.d();
		levelTween.d();
	}
}
