// Stand-in for gdx-pay's PurchaseManager (com.badlogic.gdx.pay.PurchaseManager), written from the project's calls.
package com.badlogic.gdx.g;

public interface a_2 {
}
