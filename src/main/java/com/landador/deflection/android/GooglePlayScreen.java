package com.landador.deflection.android;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.purchase.PurchaseSetup;

/**
 * Purchase setup for Android that keeps the game and the launcher activity.
 */
public final class GooglePlayScreen extends PurchaseSetup {
    public com.badlogic.gdx.backends.android.AndroidApplication launcher;
    public DeflectionGame game2;

    public GooglePlayScreen(DeflectionGame game, com.badlogic.gdx.backends.android.AndroidApplication launcher) {
        super(game);
        game2 = game;
        this.launcher = launcher;
        // Registers the "GooglePlay" entry before installManager uses the input processor.
        game.inputMultiplexer.addStoreParam("GooglePlay", "..............................");
        installManager(game.inputProcessor);
    }
}
