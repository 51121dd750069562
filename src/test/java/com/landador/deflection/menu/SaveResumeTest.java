package com.landador.deflection.menu;

import static com.landador.deflection.input.PlayInputTest.create;
import static com.landador.deflection.input.PlayInputTest.drag;
import static com.landador.deflection.input.PlayInputTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.am;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.c.c;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.android.AndroidLauncher;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.input.PlayInputTest;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.schema.state.GameStateWriter;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Leaving play writes game_state.bin; Resume in the menu, in this run or the next, restores it (J31, J13). */
@RunWith(RobolectricTestRunner.class)
public class SaveResumeTest {
    private ActivityController<AndroidLauncher> launcher;
    private DeflectionGame game;

    private static void run(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "game_state.bin");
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

    /** Touches the centre of a laid-out button, from stage to screen coordinates, then lets it act. */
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

    /** The player's barriers, each as its ends, side functions and arc, sorted. */
    private String barriers() {
        String[] all = new String[game.saveSerializer.stateStore.a.b];
        for (int i = 0; i < all.length; i++) {
            Rope r = PlayInputTest.rope((Entity) game.saveSerializer.stateStore.a(i));
            all[i] = String.format("%.0f,%.0f-%.0f,%.0f %s/%s %b %.0f %.0f", r.tailX, r.tailY, r.pointsA.a[r.pointsA.b - 2],
                    r.pointsA.a[r.pointsA.b - 1], r.currentState, r.previousState, r.flipped, r.pivotX, r.swingDirection);
        }
        Arrays.sort(all);
        return String.join("; ", all);
    }

    @After
    public void close() {
        if (launcher != null && !launcher.get().isDestroyed()) {
            launcher.pause().stop().destroy();
        }
    }

    @Test
    public void aSecondRunResumesTheLevelBarriersCameraAndMusic() {
        PlayInputTest.launchToPlay();
        game = PlayInputTest.game;
        game.waveCounter.applyPattern(5);
        create(1900, 2900, 2100, 2900);
        // Selected, its dotted arrow switches one side to reflect, then apply.
        PlayInputTest.tap(screen(2000, 2900));
        PlayInputTest.tap(game.gameLevel.itemBuilder.rampD);
        PlayInputTest.tap(game.gameLevel.itemBuilder.lever);
        // The second is bent by its arc handle.
        create(1900, 2800, 2100, 2800);
        PlayInputTest.tap(screen(2000, 2800));
        drag(screen(2000, 2800), screen(2000, 2750));
        PlayInputTest.tap(game.gameLevel.itemBuilder.lever);
        drag(new am().b(160, 200), new am().b(100, 150));
        PlayInputTest.wheel(3, -1);
        game.progressTracker.play(1, 2f);
        run(0.5f);
        String saved = barriers();
        assertTrue(saved, saved.contains("REFLECT/REFRACT false") && saved.contains("true"));
        float x = game.camera.a.a, y = game.camera.a.b, zoom = game.camera.zoom, music = game.progressTracker.playbackOffset;
        // The system pause leaves PLAY, which saves; then the app is gone.
        PlayInputTest.launcher.pause().stop().destroy();

        toMenu();
        assertSame(game.levelSelector.table, game.levelSelector.resumeButton.getParent());
        tap(game.levelSelector.resumeButton);
        assertEquals(ScreenState.PLAY, game.playStateMachine.a());
        assertEquals(5, game.waveCounter.pattern);
        assertEquals(saved, barriers());
        assertEquals(x, game.camera.a.a, 0.01f);
        assertEquals(y, game.camera.a.b, 0.01f);
        assertEquals(zoom, game.camera.zoom, 0.001f);
        // A cold start takes the track back up where it was left.
        assertEquals(1, game.progressTracker.trackIndex);
        assertEquals(music + 1, game.progressTracker.playbackOffset, 0.2f);
    }

    @Test
    public void backDuringTheQuoteSavesTheLevelAlreadySwappedIn() {
        toMenu();
        game.playStateMachine.a(ScreenState.PLAY);
        run(1);
        // The red portal is full: level 2 is swapped in as the quote shows.
        ((StrokeBuilder) StrokeBuilder.LOG.a(game.gameLevel.portalBuilder.sideEntities[1])).looping = true;
        game.playStateMachine.a(ScreenState.LEVEL_TRANSITION_COLLAPSE);
        run(1.5f);
        assertEquals(ScreenState.LEVEL_TRANSITION_MEDITATE, game.playStateMachine.a());
        assertEquals(2, game.waveCounter.pattern);
        back();
        tap(game.levelSelector.resumeButton);
        assertEquals(ScreenState.PLAY, game.playStateMachine.a());
        assertEquals(2, game.waveCounter.pattern);
    }

    @Test
    public void blocksAfterTheEndMarkerAreNotRead() throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(saveFile()))) {
            out.writeInt(0);
            com.b.a.a_2 fb = new com.b.a.a_2();
            fb.a(fb.a);
            fb.b(4);
            fb.c(7);
            GameStateWriter.writeLevelHeader(fb, out, fb.a(), (byte) 3);
        }
        toMenu();
        tap(game.levelSelector.resumeButton);
        assertEquals(ScreenState.PLAY, game.playStateMachine.a());
        assertEquals(1, game.waveCounter.pattern);
    }

    @Test
    public void aMissingFileLeavesPlayWithTheBarriersCleared() {
        PlayInputTest.launchToPlay();
        launcher = PlayInputTest.launcher;
        game = PlayInputTest.game;
        create(1900, 2900, 2100, 2900);
        back();
        assertTrue(saveFile().delete());
        tap(game.levelSelector.resumeButton);
        assertEquals(ScreenState.PLAY, game.playStateMachine.a());
        assertEquals("", barriers());
    }
}
