package com.landador.deflection.purchase;

import com.badlogic.gdx.g.c;
import com.badlogic.gdx.g.d;
import com.badlogic.gdx.Gdx;
import com.landador.deflection.DeflectionGame;

public abstract class PurchaseSetup {
	private final DeflectionGame game;
	
	protected com.badlogic.gdx.g.a_2 manager;
	
	public PurchaseSetup(final DeflectionGame game) {
		this.game = game;
	}
	
	/**
	 * Clears manager first, so it stays null unless d.b() returns true. The observer is passed to
	 * d only in that case, and manager.toString() is reached only after manager is assigned.
	 */
	public final void installManager(final c observer) {
		manager = null;
		Gdx.app.log("", "gdx-pay: initializeIAP(): purchaseManager == null => call PurchaseSystem.hasManager()");
		if(d.b()) {
			manager = d.a();
			
			d.a(observer);
			
			Gdx.app.log("", "gdx-pay: installed manager: " + manager.toString());
		}
	}
}
