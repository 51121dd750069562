package com.landador.deflection;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.landador.deflection.android.AndroidLauncher;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start: runs AndroidLauncher for launch.seconds (default 20) and lets the game log what it
 * does. Asserts nothing; the default test run skips it (see README.md). The game's classes are
 * instrumented so that System.nanoTime, which the frame-rate monitor reads, follows the looper's
 * clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.landador.deflection")
public class Launch {
    @Test
    public void run() {
        ActivityController<AndroidLauncher> launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("launch.seconds", 20)));
        launcher.pause().stop().destroy();
    }
}
