/*
 * Purchase setup for Android: on construction it keeps the game and the launching activity,
 * registers a store parameter on the game's input multiplexer, and then installs the manager on
 * the game's input processor.
 */
package com.landador.deflection.android;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.purchase.PurchaseSetup;

public final class GooglePlayScreen extends PurchaseSetup {
    public AndroidApplication launcher;
    public DeflectionGame game2;

    public GooglePlayScreen(DeflectionGame game, AndroidApplication launcher) {
        super(game);
        game2 = game;
        this.launcher = launcher;
        game.inputMultiplexer.addStoreParam("GooglePlay", "..............................");
        installManager(game.inputProcessor);
    }
}
