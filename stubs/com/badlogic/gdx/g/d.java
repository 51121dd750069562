// Stand-in for gdx-pay's PurchaseSystem (com.badlogic.gdx.pay.PurchaseSystem), written from the project's calls.
package com.badlogic.gdx.g;

public final class d {
    private d() {
    }

    public static boolean b() {
        return false;
    }

    public static a_2 a() {
        return null;
    }

    public static void a(c observer) {
        observer.a(new IllegalStateException("No purchase manager is installed"));
    }
}
