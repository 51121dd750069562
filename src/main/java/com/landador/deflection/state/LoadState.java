package com.landador.deflection.state;

import com.landador.deflection.DeflectionGame;

/**
 * Loading phases, run by DeflectionGame.loadStateMachine: a() creates the machine in INIT and
 * moves it to LOADING; LoadLevelTask moves it to LOADED.
 */
public enum LoadState implements com.badlogic.gdx.a.a.State<DeflectionGame> {
	INIT,
	LOADING,
	LOADED
}
