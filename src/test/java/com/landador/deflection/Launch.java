package com.landador.deflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        GameRun.launch();
        // Long.getLong reads the launch.seconds system property and falls back to 20 when it is
        // unset. The value is in seconds, but run takes milliseconds, hence the factor of 1000.
        GameRun.run(Long.getLong("launch.seconds", 20) * 1000);
        GameRun.close();
    }
}
