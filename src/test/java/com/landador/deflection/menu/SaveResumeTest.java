/*
 * Checks that leaving PLAY writes game_state.bin to the app's files directory, and that Resume,
 * tapped in the same run or after the app is destroyed and relaunched, restores the level, the
 * player's barriers, the camera and the music. Some tests write the file by hand to exercise the
 * reader: a zero size word ends the file, a block is stepped over by its size, and a size word
 * split across the reader's 1024-byte buffer must still be read whole. Barriers are compared
 * through a sorted text form, so the order in which they come back does not matter.
 */
package com.landador.deflection.menu;

import static com.landador.deflection.GameRun.back;
import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.create;
import static com.landador.deflection.GameRun.drag;
import static com.landador.deflection.GameRun.ends;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.launcher;
import static com.landador.deflection.GameRun.levelReflectors;
import static com.landador.deflection.GameRun.rope;
import static com.landador.deflection.GameRun.run;
import static com.landador.deflection.GameRun.screen;
import static com.landador.deflection.GameRun.tap;
import static com.landador.deflection.GameRun.toMenu;
import static com.landador.deflection.GameRun.toPlay;
import static com.landador.deflection.GameRun.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.google.flatbuffers.FlatBufferBuilder;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.effects2.ParticleModes;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.schema.state.GameStateWriter;

import java.io.ByteArrayOutputStream;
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

/** Leaving play writes game_state.bin; Resume in the menu, in this run or the next, restores it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.landador.deflection") // the tap windows follow the looper's clock
public class SaveResumeTest {
    private static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "game_state.bin");
    }

    /** The player's barriers, each as its ends, side functions and arc, sorted. */
    private String barriers() {
        // Builds one string per rope entity the save serializer tracks; the last two linePoints
        // items are the barrier's far end, and sorting makes the result independent of entity
        // order.
        String[] all = new String[game.saveSerializer.ropeEntities.array.size];
        for (int i = 0; i < all.length; i++) {
            Rope r = rope(game.saveSerializer.ropeEntities.get(i));
            all[i] = String.format("%.0f,%.0f-%.0f,%.0f %s/%s %b %.0f %.0f", r.startX, r.startY, r.linePoints.items[r.linePoints.size - 2],
                    r.linePoints.items[r.linePoints.size - 1], r.leftBounce, r.rightBounce, r.curved, r.radius, r.bendSide);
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
        game.reflectorPatterns.applyPattern(5);
        create(1900, 2900, 2100, 2900);
        // Selected, its dotted arrow switches one side to reflect, then apply.
        tap(screen(2000, 2900));
        tap(game.builders.itemBuilder.leftReflectButton);
        tap(game.builders.itemBuilder.applyButton);
        // The second is bent by its arc handle.
        create(1900, 2800, 2100, 2800);
        tap(screen(2000, 2800));
        drag(screen(2000, 2800), screen(2000, 2750));
        tap(game.builders.itemBuilder.applyButton);
        // Pans and zooms the view through drag and wheel input and moves the music to track 1 at 2
        // s, so the camera and music both differ from their starting values before the save.
        drag(new Vector2().set(160, 200), new Vector2().set(100, 150));
        wheel(3, -1);
        game.musicManager.play(1, 2f);
        run(500);
        String saved = barriers();
        // The first barrier reads as REFLECT/REFRACT false after its left side was switched, and
        // the bent second one supplies the true.
        assertTrue(saved, saved.contains("REFLECT/REFRACT false") && saved.contains("true"));
        float x = game.camera.position.x, y = game.camera.position.y, zoom = game.camera.zoom, music = game.musicManager.playbackOffset;
        // The system pause leaves PLAY, which saves; then the app is gone.
        launcher.pause().stop().destroy();

        // With the first app destroyed, this reaches the menu of a second run, which must find the
        // file and offer Resume.
        toMenu();
        assertSame(game.mainMenu.table, game.mainMenu.resumeButton.getParent());
        tap(game.mainMenu.resumeButton);
        assertEquals(ScreenState.PLAY, game.screenStateMachine.getCurrentState());
        assertEquals(5, game.reflectorPatterns.pattern);
        assertEquals(saved, barriers());
        assertEquals(x, game.camera.position.x, 0.01f);
        assertEquals(y, game.camera.position.y, 0.01f);
        assertEquals(zoom, game.camera.zoom, 0.001f);
        // A cold start takes the track back up where it was left.
        assertEquals(1, game.musicManager.trackIndex);
        assertEquals(music + 1, game.musicManager.playbackOffset, 0.2f);
    }

    /** Level 2's one reflector, by its ends. */
    private String mirror() {
        return Arrays.toString(ends(rope(levelReflectors().get(0))));
    }

    @Test
    public void backDuringATransitionStopsItAndResumePlaysTheLevelMovedToWithTheViewWhole() {
        toMenu();
        // Goes to PLAY directly through the state machine, skipping the tutorial that New Game
        // would start.
        game.screenStateMachine.changeState(ScreenState.PLAY);
        run(1000);
        StrokeBuilder[] portals = new StrokeBuilder[2];
        for (int side = 0; side < 2; side++) {
            portals[side] = (StrokeBuilder) StrokeBuilder.MAPPER.get(game.builders.portalBuilder.sideEntities[side]);
        }
        // Each time the red portal is full: the collapse takes 1 s, the quote 5 s, the expansion 1 s.
        ScreenState[] states = {ScreenState.LEVEL_TRANSITION_MEDITATE, ScreenState.LEVEL_TRANSITION_COLLAPSE, ScreenState.LEVEL_TRANSITION_EXPAND};
        // Delays in ms after the collapse begins, one per state above: 1500 is 0.5 s into the
        // quote, 500 is halfway through the collapse, and 6500 is 0.5 s into the expansion after
        // the 1 s collapse and the 5 s quote.
        long[] backAfter = {1500, 500, 6500};
        String swappedIn = null;
        for (int i = 0; i < states.length; i++) {
            // Charging the red portal and entering the collapse starts a transition; each round
            // starts one from the PLAY state that the previous Resume left.
            portals[1].charged = true;
            game.screenStateMachine.changeState(ScreenState.LEVEL_TRANSITION_COLLAPSE);
            run(backAfter[i]);
            assertEquals(states[i], game.screenStateMachine.getCurrentState());
            if (i == 0) {
                // Level 2 is swapped in as the quote shows.
                assertEquals(2, game.reflectorPatterns.pattern);
                swappedIn = mirror();
            }
            back();
            // Seven seconds is longer than what is left of the transition at any of the three
            // points, so finding the menu still up shows that back stopped it rather than letting
            // it run on.
            run(7000);
            assertEquals(ScreenState.MENU_MAIN, game.screenStateMachine.getCurrentState());
            tap(game.mainMenu.resumeButton);
            assertEquals(ScreenState.PLAY, game.screenStateMachine.getCurrentState());
            // Each round moves the level on by one, even when back comes during the collapse,
            // before the quote would swap the next level in: 2, then 3, then 4.
            assertEquals(i + 2, game.reflectorPatterns.pattern);
            if (i == 0) {
                assertEquals(swappedIn, mirror());
            }
            // The view must be whole again: both renderers out of any particle mode and at scale
            // 1, with neither portal left charged.
            assertEquals(ParticleModes.NONE, game.particleRenderer.mode);
            assertEquals(ParticleModes.NONE, game.glowLineRenderer.mode);
            assertEquals(1f, game.particleRenderer.scale, 0f);
            assertEquals(1f, game.glowLineRenderer.scale, 0f);
            assertFalse(portals[0].charged || portals[1].charged);
        }
    }

    @Test
    public void blocksAfterTheEndMarkerAreNotRead() throws IOException {
        // A zero size word comes first, then a block carrying level 7; Resume must still start at
        // pattern 1, so nothing after the marker was read.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(saveFile()))) {
            out.writeInt(0);
            FlatBufferBuilder fb = new FlatBufferBuilder();
            // init on the builder's own buffer resets it before the table is started.
            fb.init(fb.bb);
            fb.startObject(4);
            fb.addInt(7);
            GameStateWriter.writeBlock(fb, out, fb.endObject(), (byte) 3);
        }
        toMenu();
        tap(game.mainMenu.resumeButton);
        assertEquals(ScreenState.PLAY, game.screenStateMachine.getCurrentState());
        assertEquals(1, game.reflectorPatterns.pattern);
    }

    /** A block of the given type holding a level, without its size word. */
    private static byte[] block(byte type, int level) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FlatBufferBuilder fb = new FlatBufferBuilder();
        fb.init(fb.bb);
        fb.startObject(4);
        fb.addInt(level);
        GameStateWriter.writeBlock(fb, new DataOutputStream(bytes), fb.endObject(), type);
        // Cutting off the first four bytes leaves only the payload, so the caller can write a size
        // word of its own choosing, as the padded block below needs.
        return Arrays.copyOfRange(bytes.toByteArray(), 4, bytes.size());
    }

    @Test
    public void aSizeWordAcrossTheEndOfTheReadBufferIsReadWhole() throws IOException {
        // The 7 in the type 3 block is the level that must come back; the type 9 block only fills
        // space ahead of it.
        byte[] skipped = block((byte) 9, 3), level = block((byte) 3, 7);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(saveFile()))) {
            // A block of an unknown type, padded to end 3 bytes short of the reader's 1024-byte buffer.
            out.writeInt(1017);
            out.write(skipped);
            out.write(new byte[1017 - skipped.length]);
            // 4 + 1017 bytes place this size word at offsets 1021 to 1024, so three of its bytes
            // end the first buffer and the fourth begins the next read; a split read wrongly would
            // misread the length and lose level 7.
            out.writeInt(level.length);
            out.write(level);
            // A zero size word ends the file for the reader.
            out.writeInt(0);
        }
        toMenu();
        tap(game.mainMenu.resumeButton);
        assertEquals(ScreenState.PLAY, game.screenStateMachine.getCurrentState());
        assertEquals(7, game.reflectorPatterns.pattern);
    }

    @Test
    public void aMissingFileLeavesPlayWithTheBarriersCleared() {
        toPlay();
        create(1900, 2900, 2100, 2900);
        // Back from PLAY writes the save; the delete has to succeed, which shows it was written,
        // before Resume runs with no file.
        back();
        assertTrue(saveFile().delete());
        tap(game.mainMenu.resumeButton);
        assertEquals(ScreenState.PLAY, game.screenStateMachine.getCurrentState());
        // With no file, Resume still enters PLAY, and the barrier made before back is not kept
        // from memory.
        assertEquals("", barriers());
    }
}
