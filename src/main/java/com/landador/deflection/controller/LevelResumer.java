package com.landador.deflection.controller;

import com.landador.deflection.DeflectionGame;

/**
 * Body of ScreenState.LEVEL_TRANSITION_EXPAND: the portals open again and the new level grows out
 * of the portal it collapsed into; its expand tween ends in ResumeLevelCallback.
 */
final class LevelResumer {
	void enter(DeflectionGame game) {
		game.gameLevel.portalBuilder.setActive(true);
		a.a.d.a(game.worldObjects, 1, LevelFader.SECONDS).b(1f).a(game.tweenManager);
		a.a.d tween = a.a.d.a(game.levelData, 1, LevelFader.SECONDS).b(1f);
		tween.i = new ResumeLevelCallback(this, game);
		tween.a(game.tweenManager);
	}
}
