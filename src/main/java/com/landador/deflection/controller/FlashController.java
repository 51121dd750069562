package com.landador.deflection.controller;

import aurelienribon.tweenengine.Tween;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.TutorialSteps;
import com.landador.deflection.UiOverlay;
import com.landador.deflection.builders.BridgeEditorScreen;
import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.path.StrokeBuilder;

/**
 * Body of ScreenState.TUTORIAL: the menu fades out, FlashEffectTask then clears the title, and the
 * portals open. The camera moves to the world centre, where the script starts: its hands are the
 * editor's two hand shapes, and it points at the blue (first) and the red (second) portal.
 */
final class FlashController {
	void enter(DeflectionGame game) {
		game.mainMenu.fadeOut(new FlashEffectTask(this, game));
		game.builders.portalBuilder.setActive(true);

		// A fresh overlay on each entry; it gets the editor's hands and both portals before the
		// script starts.
		UiOverlay overlay = new UiOverlay(game);
		BridgeEditorScreen editor = game.builders.itemBuilder;
		overlay.leftHandEntity = editor.leftHand;
		overlay.rightHandEntity = editor.rightHand;
		overlay.leftHand = ShapeActor.MAPPER.get(editor.leftHand);
		overlay.rightHand = ShapeActor.MAPPER.get(editor.rightHand);
		// Index 0 is taken as the blue portal and index 1 as the red.
		overlay.bluePortal = StrokeBuilder.MAPPER.get(game.builders.portalBuilder.sideEntities[0]);
		overlay.redPortal = StrokeBuilder.MAPPER.get(game.builders.portalBuilder.sideEntities[1]);
		// The three targets are the screen centre's x and y and fitZoom, reached over 2 seconds.
		Tween tween = Tween.to(game.camera, 5, 2.0f).target(game.gameSettings.screenWidth * 0.5f,
				game.gameSettings.screenHeight * 0.5f, game.gameSettings.fitZoom);
		// TutorialSteps runs when the camera arrives, so the script starts only after the move.
		tween.callback = new TutorialSteps(overlay);
		tween.start(game.tweenManager);
	}
}
