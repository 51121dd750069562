package com.landador.deflection.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.e;
import com.landador.deflection.DeflectionGame;

/**
 * Configures the backend, starts the game and then attaches the Google Play session.
 */
public class AndroidLauncher extends com.badlogic.gdx.backends.android.a_2 {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        e config = new e();
        config.l = true;
        config.h = false;
        config.i = false;
        config.q = true;
        DeflectionGame game = new DeflectionGame();
        a(game, config);
        // The session holder is set after the game is started with its config.
        DeflectionGame.setSessionHolder(new GooglePlayScreen(game, this));
    }
}
