package com.landador.deflection.controller;

import com.landador.deflection.DeflectionGame;

/**
 * Body of ScreenState.TUTORIAL: the menu fades out, FlashEffectTask then clears the title, and the
 * portals open.
 */
final class FlashController {
	void enter(DeflectionGame game) {
		game.levelSelector.fadeOut(new FlashEffectTask(this, game));
		game.gameLevel.portalBuilder.setActive(true);
	}
}
