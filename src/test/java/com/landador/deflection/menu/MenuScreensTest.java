package com.landador.deflection.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.c.c;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.android.AndroidLauncher;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.path.HitState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The screens run from the start: taps land on the buttons' laid-out positions. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    private ActivityController<AndroidLauncher> launcher;
    private DeflectionGame game;

    private static void run(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Launches and waits for the intro's index cue and the menu's fade-in. */
    private void toMenu() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        game = DeflectionGame.instance;
        run(9);
        assertEquals(ScreenState.MENU_MAIN, game.playStateMachine.a());
    }

    private View view() {
        return ((ViewGroup) launcher.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Touches the centre of a laid-out actor, from stage to screen coordinates, then lets it act. */
    private void tap(Actor button) {
        float x = button.getWidth() / 2, y = button.getHeight() / 2;
        for (Actor a = button; a != null; a = a.getParent()) {
            x += a.getX();
            y += a.getY();
        }
        c viewport = game.screenViewport;
        float screenX = viewport.d + x * viewport.f / viewport.worldWidth;
        float screenY = com.badlogic.gdx.h.b.c() - 1 - (viewport.e + y * viewport.g_3 / viewport.worldHeight);
        long now = SystemClock.uptimeMillis();
        view().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
        view().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screenX, screenY, 0));
        run(1);
    }

    private void back() {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(1);
    }

    @After
    public void close() {
        if (!launcher.get().isDestroyed()) {
            launcher.pause().stop().destroy();
        }
    }

    @Test
    public void introDrawsTheTitleAndMusicThenTheCueShowsTheMenuWithoutResume() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        game = DeflectionGame.instance;
        run(3);
        assertEquals(ScreenState.INTRO, game.playStateMachine.a());
        assertTrue(game.soundSystem.built);
        assertEquals("01-theme.mp3", game.progressTracker.currentFile.a.getName());
        run(6);
        assertEquals(ScreenState.MENU_MAIN, game.playStateMachine.a());
        assertSame(game.levelSelector.table, game.levelSelector.newGameButton.getParent());
        assertNull(game.levelSelector.resumeButton.getParent());
    }

    @Test
    public void creditsAndBackRebuildTheMenu() {
        toMenu();
        tap(game.levelSelector.creditsButton);
        assertEquals(ScreenState.MENU_CREDITS, game.playStateMachine.a());
        assertSame(game.levelSelector.table, game.levelSelector.backButton.getParent());
        assertNull(game.levelSelector.newGameButton.getParent());
        tap(game.levelSelector.backButton);
        assertEquals(ScreenState.MENU_MAIN, game.playStateMachine.a());
        assertSame(game.levelSelector.table, game.levelSelector.newGameButton.getParent());
        assertNull(game.levelSelector.backButton.getParent());
    }

    @Test
    public void creditLinksOpenTheirUrls() {
        toMenu();
        tap(game.levelSelector.creditsButton);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            tap(game.levelSelector.aboutButton);
            tap(game.levelSelector.libgdxButton);
            tap(game.levelSelector.creatorButton);
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString(), log.toString().contains("Net: open http://www.musician.example/\n"
                + "Net: open https://libgdx.badlogicgames.com/\nNet: open http://studio.example/about/"));
    }

    @Test
    public void newGameClearsTheTitleHidesTheMenuAndOpensThePortals() {
        toMenu();
        tap(game.levelSelector.newGameButton);
        assertEquals(ScreenState.TUTORIAL, game.playStateMachine.a());
        assertFalse(game.soundSystem.built);
        assertFalse(game.levelSelector.table.e);
        assertNotNull(game.gameLevel.portalBuilder.sideEntities[0].getComponent(HitState.class));
        assertNotNull(game.gameLevel.portalBuilder.sideEntities[1].getComponent(HitState.class));
    }

    @Test
    public void exitEndsTheApp() {
        toMenu();
        tap(game.levelSelector.exitButton);
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void backKeyLeavesTheCreditsThenExitsFromTheMenu() {
        toMenu();
        tap(game.levelSelector.creditsButton);
        back();
        assertEquals(ScreenState.MENU_MAIN, game.playStateMachine.a());
        assertFalse(launcher.get().isFinishing());
        back();
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void systemPauseInPlayReturnsToTheMenuWithTheTitle() throws IOException {
        try (FileOutputStream save = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "game_state.bin"))) {
            save.write(new byte[4]);
        }
        toMenu();
        tap(game.levelSelector.resumeButton);
        assertEquals(ScreenState.PLAY, game.playStateMachine.a());
        assertFalse(game.soundSystem.built);
        assertTrue(touchesReachTheInputScene());
        launcher.pause();
        // PLAY's exit takes the input scene off, then MENU_MAIN's enter brings the title back.
        assertEquals(ScreenState.MENU_MAIN, game.playStateMachine.a());
        assertTrue(game.soundSystem.built);
        assertFalse(touchesReachTheInputScene());
    }

    private boolean touchesReachTheInputScene() {
        for (Object processor : ((com.badlogic.gdx.InputMultiplexer) com.badlogic.gdx.Gdx.d.f()).a) {
            if (processor == game.inputHandlers) {
                return true;
            }
        }
        return false;
    }
}
