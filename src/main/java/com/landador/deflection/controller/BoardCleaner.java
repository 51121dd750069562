package com.landador.deflection.controller;

import com.landador.deflection.DeflectionGame;

/**
 * Body of ScreenState.PLAY. Coming from the main menu, the menu fades out, ClearBoardTask then
 * clears the title, and the portals open.
 */
final class BoardCleaner {
	void enter(DeflectionGame game) {
		// From any other previous state nothing happens here; the menu and portals stay as they
		// are.
		if (game.screenStateMachine.getPreviousState() == ScreenState.MENU_MAIN) {
			game.mainMenu.fadeOut(new ClearBoardTask(this, game));
			game.builders.portalBuilder.setActive(true);
		}
	}
}
