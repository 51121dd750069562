// Stand-in for gdx-pay's PurchaseManagerConfig (com.badlogic.gdx.pay.PurchaseManagerConfig), written from the project's calls.
package com.badlogic.gdx.g;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final Map<String, Object> storeParams = new HashMap<String, Object>();

    public void a(String store, Object param) {
        storeParams.put(store, param);
    }
}
