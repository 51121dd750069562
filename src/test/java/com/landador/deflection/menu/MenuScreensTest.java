package com.landador.deflection.menu;

import static com.landador.deflection.GameRun.back;
import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.launch;
import static com.landador.deflection.GameRun.launcher;
import static com.landador.deflection.GameRun.run;
import static com.landador.deflection.GameRun.tap;
import static com.landador.deflection.GameRun.toMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.path.HitState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens run from the start: taps land on the buttons' laid-out positions. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @After
    public void tearDown() {
        close();
    }

    @Test
    public void introDrawsTheTitleAndMusicThenTheCueShowsTheMenuWithoutResume() {
        launch();
        run(3000);
        assertEquals(ScreenState.INTRO, game.playStateMachine.getCurrentState());
        assertTrue(game.soundSystem.built);
        assertEquals("01-theme.mp3", game.progressTracker.currentFile.file.getName());
        run(6000);
        assertEquals(ScreenState.MENU_MAIN, game.playStateMachine.getCurrentState());
        assertSame(game.levelSelector.table, game.levelSelector.newGameButton.getParent());
        assertNull(game.levelSelector.resumeButton.getParent());
    }

    @Test
    public void creditsAndBackRebuildTheMenu() {
        toMenu();
        tap(game.levelSelector.creditsButton);
        assertEquals(ScreenState.MENU_CREDITS, game.playStateMachine.getCurrentState());
        assertSame(game.levelSelector.table, game.levelSelector.backButton.getParent());
        assertNull(game.levelSelector.newGameButton.getParent());
        tap(game.levelSelector.backButton);
        assertEquals(ScreenState.MENU_MAIN, game.playStateMachine.getCurrentState());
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
        assertEquals(ScreenState.TUTORIAL, game.playStateMachine.getCurrentState());
        assertFalse(game.soundSystem.built);
        assertFalse(game.levelSelector.table.visible);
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
        assertEquals(ScreenState.MENU_MAIN, game.playStateMachine.getCurrentState());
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
        assertEquals(ScreenState.PLAY, game.playStateMachine.getCurrentState());
        assertFalse(game.soundSystem.built);
        assertTrue(touchesReachTheInputScene());
        launcher.pause();
        // PLAY's exit takes the input scene off, then MENU_MAIN's enter brings the title back.
        assertEquals(ScreenState.MENU_MAIN, game.playStateMachine.getCurrentState());
        assertTrue(game.soundSystem.built);
        assertFalse(touchesReachTheInputScene());
    }

    private boolean touchesReachTheInputScene() {
        for (Object processor : ((InputMultiplexer) Gdx.input.getInputProcessor()).processors) {
            if (processor == game.inputHandlers) {
                return true;
            }
        }
        return false;
    }
}
