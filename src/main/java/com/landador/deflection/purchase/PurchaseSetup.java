package com.landador.deflection.purchase;

import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.Gdx;
import com.landador.deflection.DeflectionGame;

public abstract class PurchaseSetup {
	private final DeflectionGame game;
	
	protected com.badlogic.gdx.pay.PurchaseManager manager;
	
	public PurchaseSetup(final DeflectionGame game) {
		this.game = game;
	}
	
	/**
	 * Clears manager first, so it stays null unless PurchaseSystem.hasManager() returns true. The observer is passed to
	 * PurchaseSystem only in that case, and manager.toString() is reached only after manager is assigned.
	 */
	public final void installManager(final PurchaseObserver observer) {
		manager = null;
		Gdx.app.log("", "gdx-pay: initializeIAP(): purchaseManager == null => call PurchaseSystem.hasManager()");
		if(PurchaseSystem.hasManager()) {
			manager = PurchaseSystem.getManager();
			
			PurchaseSystem.install(observer);
			
			Gdx.app.log("", "gdx-pay: installed manager: " + manager.toString());
		}
	}
}
