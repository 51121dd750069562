/*
 * Robolectric tests that drive the Android launcher and the shared DeflectionGame through the
 * static helpers of GameRun. launch or toMenu starts the activity, run advances it by the given
 * number of milliseconds, and the game, launcher and view fields expose what each test checks. The
 * tests read the load and screen state machines, the asset loader, the ray-tracing cap and the
 * viewports after those steps. tearDown calls close after every test, since JUnit runs @After
 * methods whether the test passed or failed.
 */
package com.landador.deflection.state;

import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.launch;
import static com.landador.deflection.GameRun.launcher;
import static com.landador.deflection.GameRun.run;
import static com.landador.deflection.GameRun.toMenu;
import static com.landador.deflection.GameRun.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.android.AndroidLauncher;
import com.landador.deflection.android.DeflectionAndroidApp;
import com.landador.deflection.assets.AssetLoader;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.effects2.PortalImpactEffect;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LoadStateTest {
    @After
    public void tearDown() {
        close();
    }

    @Test
    public void launchReachesLoadedAndTheFirstScreen() {
        launch();
        // Robolectric builds the application class the manifest names; this checks that it is the
        // game's own class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DeflectionAndroidApp);
        run(5000);
        assertEquals(LoadState.LOADED, game.loadStateMachine.getCurrentState());
        assertEquals(ScreenState.INTRO, game.screenStateMachine.getCurrentState());
        assertEquals(2, game.musicManager.mp3Files.length);
        assertEquals(2, game.musicManager.cacheFiles.length);
    }

    @Test
    public void pauseResumeAndDisposeFollowTheActivity() throws ReflectiveOperationException {
        launch();
        run(5000);
        AssetLoader assets = game.assets;
        // The Loadables LoadState builds; the impact effect makes its sprite anew on each load.
        assertArrayEquals(new Object[] {game.glowLineRenderer, game.particleRenderer, game.portalImpactEffect}, assets.loadables.toArray());
        // Reflection reads the private sprite field so the object held after the first load can
        // later be compared by identity.
        Field sprite = PortalImpactEffect.class.getDeclaredField("sprite");
        sprite.setAccessible(true);
        Object loaded = sprite.get(game.portalImpactEffect);
        launcher.pause();
        run(1000);
        launcher.resume();
        // The check comes right after resume, before any further run, so the new sprite already
        // exists when resume returns; assertNotSame compares references, not contents.
        assertNotSame(loaded, sprite.get(game.portalImpactEffect));
        run(1000);
        assertEquals(LoadState.LOADED, game.loadStateMachine.getCurrentState());
        // The controller steps through the activity lifecycle in order. assets was read into a
        // local earlier, so the last check still sees the same loader the game used.
        launcher.pause().stop().destroy();
        assertNull(DeflectionGame.instance);
        assertNull(game.taskTimer);
        assertNull(assets.manager);
    }

    @Test
    @Config(instrumentedPackages = "com.landador.deflection") // System.nanoTime follows the looper's clock
    public void theFrameRateMonitorRaisesTheSparkCapAfterEachFiveFastSeconds() {
        launch();
        run(12500);
        // The cap is set after 12.5 seconds, so only the next ten seconds of samples count: 1000
        // becomes 1250, then 1562.5, which the cap holds as 1562.
        game.rayTracingSystem.maxRayCount = 1000;
        run(10000);
        // Ten one-second samples, all well above 30% of the best: two raises of 25%.
        assertEquals(1562, game.rayTracingSystem.maxRayCount);
    }

    @Test
    public void rotationKeepsTheActivityGameAndScreenAndResizesTheViewports() {
        toMenu();
        AndroidLauncher activity = launcher.get();
        // The +land qualifier switches the resource configuration to landscape, and
        // configurationChange delivers it to the activity the way a rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        launcher.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        run(1000);
        // The manifest's configChanges keep the activity; its view's new size reaches DeflectionGame.resize(int,int).
        assertSame(activity, launcher.get());
        assertSame(game, DeflectionGame.instance);
        assertEquals(ScreenState.MENU_MAIN, game.screenStateMachine.getCurrentState());
        int width = view().getWidth(), height = view().getHeight();
        assertTrue(width > height);
        assertEquals(width, game.screenViewport.screenWidth);
        assertEquals(height, game.screenViewport.screenHeight);
        // The camera holds floats, so a delta of 0 asks for an exact match with the view's pixel
        // size.
        assertEquals(width, game.camera.viewportWidth, 0);
        assertEquals(height, game.camera.viewportHeight, 0);
    }
}
