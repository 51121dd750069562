// Stand-in for gdx-pay's PurchaseManagerConfig (com.badlogic.gdx.pay.PurchaseManagerConfig), written from the project's calls.
package com.badlogic.gdx.g;

public class b_2 {
    public void a(String store, Object param) {
    }
}
