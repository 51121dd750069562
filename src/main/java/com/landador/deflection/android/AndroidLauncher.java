/*
 * Android entry activity that builds a libGDX configuration, starts the game with it, and then
 * installs a session holder made from the game and this activity.
 */
package com.landador.deflection.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.landador.deflection.DeflectionGame;

public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Wakelock keeps the screen on during play, both motion sensors are switched off, and
        // immersive mode hides the system bars.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        config.useAccelerometer = false;
        config.useGyroscope = false;
        config.useImmersiveMode = true;
        DeflectionGame game = new DeflectionGame();
        initialize(game, config);
        DeflectionGame.setSessionHolder(new GooglePlayScreen(game, this));
    }
}
