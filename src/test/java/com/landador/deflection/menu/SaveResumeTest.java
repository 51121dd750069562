package com.landador.deflection.menu;

import static com.landador.deflection.GameRun.back;
import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.create;
import static com.landador.deflection.GameRun.drag;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.launcher;
import static com.landador.deflection.GameRun.rope;
import static com.landador.deflection.GameRun.run;
import static com.landador.deflection.GameRun.screen;
import static com.landador.deflection.GameRun.tap;
import static com.landador.deflection.GameRun.toMenu;
import static com.landador.deflection.GameRun.toPlay;
import static com.landador.deflection.GameRun.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.am;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.schema.state.GameStateWriter;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Leaving play writes game_state.bin; Resume in the menu, in this run or the next, restores it (J31, J13). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.landador.deflection") // the tap windows follow the looper's clock
public class SaveResumeTest {
    private static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "game_state.bin");
    }

    /** The player's barriers, each as its ends, side functions and arc, sorted. */
    private String barriers() {
        String[] all = new String[game.saveSerializer.stateStore.a.b];
        for (int i = 0; i < all.length; i++) {
            Rope r = rope((Entity) game.saveSerializer.stateStore.a(i));
            all[i] = String.format("%.0f,%.0f-%.0f,%.0f %s/%s %b %.0f %.0f", r.tailX, r.tailY, r.pointsA.a[r.pointsA.b - 2],
                    r.pointsA.a[r.pointsA.b - 1], r.currentState, r.previousState, r.flipped, r.pivotX, r.swingDirection);
        }
        Arrays.sort(all);
        return String.join("; ", all);
    }

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void aSecondRunResumesTheLevelBarriersCameraAndMusic() {
        toPlay();
        game.waveCounter.applyPattern(5);
        create(1900, 2900, 2100, 2900);
        // Selected, its dotted arrow switches one side to reflect, then apply.
        tap(screen(2000, 2900));
        tap(game.gameLevel.itemBuilder.rampD);
        tap(game.gameLevel.itemBuilder.lever);
        // The second is bent by its arc handle.
        create(1900, 2800, 2100, 2800);
        tap(screen(2000, 2800));
        drag(screen(2000, 2800), screen(2000, 2750));
        tap(game.gameLevel.itemBuilder.lever);
        drag(new am().b(160, 200), new am().b(100, 150));
        wheel(3, -1);
        game.progressTracker.play(1, 2f);
        run(500);
        String saved = barriers();
        assertTrue(saved, saved.contains("REFLECT/REFRACT false") && saved.contains("true"));
        float x = game.camera.a.a, y = game.camera.a.b, zoom = game.camera.zoom, music = game.progressTracker.playbackOffset;
        // The system pause leaves PLAY, which saves; then the app is gone.
        launcher.pause().stop().destroy();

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
        run(1000);
        // The red portal is full: level 2 is swapped in as the quote shows.
        ((StrokeBuilder) StrokeBuilder.LOG.a(game.gameLevel.portalBuilder.sideEntities[1])).looping = true;
        game.playStateMachine.a(ScreenState.LEVEL_TRANSITION_COLLAPSE);
        run(1500);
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
        toPlay();
        create(1900, 2900, 2100, 2900);
        back();
        assertTrue(saveFile().delete());
        tap(game.levelSelector.resumeButton);
        assertEquals(ScreenState.PLAY, game.playStateMachine.a());
        assertEquals("", barriers());
    }
}
