package com.landador.deflection;

import com.badlogic.gdx.g.c;
import com.badlogic.gdx.Gdx;

final class PurchaseErrorHandler implements c {
    final DeflectionGame game;

    PurchaseErrorHandler(DeflectionGame game) {
        super();
        this.game = game;
    }

    @Override
    public final void a(Throwable error) {
        // Only logs the message; the purchase flow itself is not changed.
        Gdx.app.log("ERROR", "PurchaseObserver: handleInstallError!: " + error.getMessage());
    }
}
