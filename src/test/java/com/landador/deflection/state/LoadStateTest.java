package com.landador.deflection.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.android.AndroidLauncher;
import com.landador.deflection.android.DeflectionAndroidApp;
import com.landador.deflection.assets.AssetLoader;
import com.landador.deflection.assets.Loadable;
import com.landador.deflection.controller.ScreenState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadStateTest {
    private int loads;
    private int unloads;

    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void launchReachesLoadedAndTheFirstScreen() {
        ActivityController<AndroidLauncher> launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        DeflectionGame game = DeflectionGame.instance;
        assertTrue(RuntimeEnvironment.getApplication() instanceof DeflectionAndroidApp);
        run(5);
        assertEquals(LoadState.LOADED, game.loadStateMachine.a());
        assertEquals(ScreenState.INTRO, game.playStateMachine.a());
        assertEquals(2, game.progressTracker.mp3Files.length);
        assertEquals(2, game.progressTracker.cacheFiles.length);
        launcher.pause().stop().destroy();
    }

    @Test
    public void pauseResumeAndDisposeFollowTheActivity() {
        ActivityController<AndroidLauncher> launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        DeflectionGame game = DeflectionGame.instance;
        run(5);
        AssetLoader assets = game.assetManager;
        assets.register(new Loadable() {
            @Override
            public void load() {
                loads++;
            }

            @Override
            public void unload() {
                unloads++;
            }
        });
        launcher.pause();
        run(1);
        launcher.resume();
        assertEquals(1, unloads);
        assertEquals(1, loads);
        run(1);
        assertEquals(LoadState.LOADED, game.loadStateMachine.a());
        launcher.pause().stop().destroy();
        assertNull(DeflectionGame.instance);
        assertNull(game.poolManager);
        assertNull(assets.manager);
    }
}
