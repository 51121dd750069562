// Stand-in for gdx-pay's PurchaseManagerConfig (com.badlogic.gdx.pay.PurchaseManagerConfig), written from the project's calls.
package com.badlogic.gdx.pay;

public class PurchaseManagerConfig {
    /**
     * Discards the parameter; gdx-pay keeps it for the named store.
     */
    public void addStoreParam(String store, Object param) {
    }
}
