// Stand-in for gdx-pay's PurchaseSystem (com.badlogic.gdx.pay.PurchaseSystem), written from the project's calls.
package com.badlogic.gdx.pay;

public final class PurchaseSystem {
    private PurchaseSystem() {
    }

    public static boolean hasManager() {
        // Always false, unlike gdx-pay, which reports whether a manager was installed.
        return false;
    }

    public static PurchaseManager getManager() {
        return null;
    }

    public static void install(PurchaseObserver observer) {
        observer.handleInstallError(new IllegalStateException("No purchase manager is installed"));
    }
}
