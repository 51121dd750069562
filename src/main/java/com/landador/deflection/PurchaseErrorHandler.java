/*
 * Purchase observer that only logs install errors, under the ERROR tag, with the throwable's
 * message.
 */
package com.landador.deflection;

import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.Gdx;

final class PurchaseErrorHandler implements PurchaseObserver {
    final DeflectionGame game;

    PurchaseErrorHandler(DeflectionGame game) {
        super();
        this.game = game;
    }

    @Override
    public final void handleInstallError(Throwable error) {
        Gdx.app.log("ERROR", "PurchaseObserver: handleInstallError!: " + error.getMessage());
    }
}
