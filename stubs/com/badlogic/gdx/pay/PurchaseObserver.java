// Stand-in for gdx-pay's PurchaseObserver (com.badlogic.gdx.pay.PurchaseObserver), written from the project's calls.
package com.badlogic.gdx.pay;

public interface PurchaseObserver {
    void handleInstallError(Throwable error);
}
