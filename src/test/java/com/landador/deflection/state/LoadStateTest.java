package com.landador.deflection.state;

import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.launch;
import static com.landador.deflection.GameRun.launcher;
import static com.landador.deflection.GameRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.android.DeflectionAndroidApp;
import com.landador.deflection.assets.AssetLoader;
import com.landador.deflection.assets.Loadable;
import com.landador.deflection.controller.ScreenState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadStateTest {
    private int loads;
    private int unloads;

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void launchReachesLoadedAndTheFirstScreen() {
        launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof DeflectionAndroidApp);
        run(5000);
        assertEquals(LoadState.LOADED, game.loadStateMachine.a());
        assertEquals(ScreenState.INTRO, game.playStateMachine.a());
        assertEquals(2, game.progressTracker.mp3Files.length);
        assertEquals(2, game.progressTracker.cacheFiles.length);
    }

    @Test
    public void pauseResumeAndDisposeFollowTheActivity() {
        launch();
        run(5000);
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
        run(1000);
        launcher.resume();
        assertEquals(1, unloads);
        assertEquals(1, loads);
        run(1000);
        assertEquals(LoadState.LOADED, game.loadStateMachine.a());
        launcher.pause().stop().destroy();
        assertNull(DeflectionGame.instance);
        assertNull(game.poolManager);
        assertNull(assets.manager);
    }
}
