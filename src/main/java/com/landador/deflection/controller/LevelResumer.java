package com.landador.deflection.controller;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.effects2.ParticleModes;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of ScreenState.LEVEL_TRANSITION_EXPAND: the portals open again and the new level grows out
 * of the portal it collapsed into; its expand tween ends in ResumeLevelCallback.
 */
final class LevelResumer {
	private a.a.a_2 worldTween, levelTween;

	void enter(DeflectionGame game) {
		game.gameLevel.portalBuilder.setActive(true);
		worldTween = a.a.d.a(game.worldObjects, 1, LevelFader.SECONDS).b(1f).a(game.tweenManager);
		a.a.d tween = a.a.d.a(game.levelData, 1, LevelFader.SECONDS).b(1f);
		tween.i = new ResumeLevelCallback(this, game);
		levelTween = tween.a(game.tweenManager);
	}

	/** Left for the menu before the expansion ends: neither tween runs on. */
	void exit() {
		worldTween.d();
		levelTween.d();
	}

	/**
	 * Left for the menu during a transition: the view and the portals' flags are left as
	 * ResumeLevelCallback leaves them, without its move to PLAY.
	 */
	static void restore(DeflectionGame game) {
		game.levelData.mode = game.worldObjects.mode = ParticleModes.NONE;
		game.levelData.scale = game.worldObjects.scale = 1f;
		for (com.badlogic.a.a.q side : game.gameLevel.portalBuilder.sideEntities) {
			((StrokeBuilder) StrokeBuilder.LOG.a(side)).looping = false;
		}
	}
}
