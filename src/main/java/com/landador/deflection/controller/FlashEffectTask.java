/*
 * Runnable that resets the title, rebuilds the main menu and then tweens the game's glowBlueClear
 * colour to a target of 1.0 over half a second.
 */
package com.landador.deflection.controller;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.util.tween.Constants;
import com.landador.deflection.util.tween.EaseController;
import com.landador.deflection.util.tween.TweenRunner;

final class FlashEffectTask implements Runnable {
    final FlashController owner;
    final DeflectionGame game;

    FlashEffectTask(FlashController flashController, DeflectionGame game) {
        this.owner = flashController;
        this.game = game;
    }

    @Override
    public final void run() {
        // The title is cleared and the menu rebuilt, hidden, before the flash starts.
        game.titleDrawer.reset();
        game.mainMenu.buildMenu();
        EaseController easeController = game.easeController;
        Color flashColor = game.gameSettings.glowBlueClear;
        // Any COLOR tween already on this colour is removed first, so repeated runs do not leave
        // two tweens writing to it.
        easeController.removeTween(Constants.COLOR, flashColor);
        // The runner comes from libgdx's shared Pools, so a free TweenRunner is reused rather than
        // allocated for each flash.
        Pools.obtain(TweenRunner.class)
                .start(Tween.to(flashColor, 1, 0.5f).target(1.0f), easeController.game).addCallback(null).launch();
    }
}
