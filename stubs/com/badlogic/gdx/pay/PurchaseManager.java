// Stand-in for gdx-pay's PurchaseManager (com.badlogic.gdx.pay.PurchaseManager), written from the project's calls.
package com.badlogic.gdx.pay;

public interface PurchaseManager {
}
