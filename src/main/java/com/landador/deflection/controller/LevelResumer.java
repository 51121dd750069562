package com.landador.deflection.controller;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.ashley.core.Entity;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.effects2.ParticleModes;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of ScreenState.LEVEL_TRANSITION_EXPAND: the portals open again and the new level grows out
 * of the portal it collapsed into; its expand tween ends in ResumeLevelCallback.
 */
final class LevelResumer {
	private BaseTween[] tweens;

	void enter(DeflectionGame game) {
		// The portals reopen at the start of the expansion, not at its end.
		game.builders.portalBuilder.setActive(true);
		// Scales back to 1, the reverse of LevelFader's collapse to 0, over the same SECONDS.
		tweens = LevelFader.scale(game, 1f, new ResumeLevelCallback(this, game));
	}

	/** Left for the menu before the expansion ends: neither tween runs on. */
	void exit() {
		LevelFader.stop(tweens);
	}

	/**
	 * Left for the menu during a transition: the view and the portals' flags are left as
	 * ResumeLevelCallback leaves them, without its move to PLAY.
	 */
	static void restore(DeflectionGame game) {
		game.particleRenderer.mode = game.glowLineRenderer.mode = ParticleModes.NONE;
		game.particleRenderer.scale = game.glowLineRenderer.scale = 1f;
		for (Entity side : game.builders.portalBuilder.sideEntities) {
			((StrokeBuilder) StrokeBuilder.MAPPER.get(side)).charged = false;
		}
	}
}
