package com.landador.deflection.pool;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.PooledEngine;
import com.landador.deflection.DeflectionGame;

public final class PoolManager extends PooledEngine {
	
	// -------------------------------------------------------------------------
	// Methods
	// -------------------------------------------------------------------------
	
	/**
	 * Hands the game to every newly created component that asks for it.
	 */
	@Override
	public final Component createComponent(Class type) {
		// The superclass creates or reuses the component; the game is handed over only after that,
		// so pooled instances receive it again on every request.
		final Component obj = super.createComponent(type);
		
		// Components that do not implement GameEventListener are returned untouched.
		if (obj instanceof GameEventListener)
			((GameEventListener)obj).attachGame(this.game);
		
		return obj;
	}
	
	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------
	
	private final DeflectionGame game;
	
	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	
	public PoolManager(final DeflectionGame game) {
		this.game = game;
	}
}
