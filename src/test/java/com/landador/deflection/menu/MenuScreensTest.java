/*
 * Drives the game's screen state machine from launch through the intro, main menu, credits,
 * tutorial and play, using the GameRun helpers to advance time, tap laid-out buttons and press
 * back. Checks are made on the current ScreenState, on which buttons the main menu's table holds,
 * on the title drawer and on whether the launcher activity is finishing. Every test starts its own
 * run, and tearDown closes it so the next test begins from a fresh launch.
 */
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
    /**
     * Runs after each test, pass or fail, so a failed assertion does not leave a running game
     * behind for the next test.
     */
    @After
    public void tearDown() {
        close();
    }

    @Test
    public void introDrawsTheTitleAndMusicThenTheCueShowsTheMenuWithoutResume() {
        launch();
        // Three seconds in, the intro is still up; by nine seconds in total the cue has moved the
        // machine on to the main menu.
        run(3000);
        assertEquals(ScreenState.INTRO, game.screenStateMachine.getCurrentState());
        assertTrue(game.titleDrawer.built);
        assertEquals("01-theme.mp3", game.musicManager.currentFile.file.getName());
        run(6000);
        assertEquals(ScreenState.MENU_MAIN, game.screenStateMachine.getCurrentState());
        assertSame(game.mainMenu.table, game.mainMenu.newGameButton.getParent());
        // No save file is written in this test, so Resume has no parent here, unlike the pause
        // test below, which writes one before reaching the menu.
        assertNull(game.mainMenu.resumeButton.getParent());
    }

    @Test
    public void creditsAndBackRebuildTheMenu() {
        toMenu();
        // Credits and back each rebuild the table, so a button that is not on the current page is
        // detached and has a null parent.
        tap(game.mainMenu.creditsButton);
        assertEquals(ScreenState.MENU_CREDITS, game.screenStateMachine.getCurrentState());
        assertSame(game.mainMenu.table, game.mainMenu.backButton.getParent());
        assertNull(game.mainMenu.newGameButton.getParent());
        tap(game.mainMenu.backButton);
        assertEquals(ScreenState.MENU_MAIN, game.screenStateMachine.getCurrentState());
        assertSame(game.mainMenu.table, game.mainMenu.newGameButton.getParent());
        assertNull(game.mainMenu.backButton.getParent());
    }

    @Test
    public void creditLinksOpenTheirUrls() {
        toMenu();
        tap(game.mainMenu.creditsButton);
        // System.out is swapped for a buffer because the link taps are checked by the lines they
        // print; the finally block puts the real stream back even if a tap throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            tap(game.mainMenu.musicCreditButton);
            tap(game.mainMenu.libgdxButton);
            tap(game.mainMenu.creatorButton);
        } finally {
            System.setOut(out);
        }
        // The log is also the assertion message, so a failure shows what was printed; the three
        // lines must appear one after another, in tap order.
        assertTrue(log.toString(), log.toString().contains("Net: open http://www.musician.example/\n"
                + "Net: open https://libgdx.badlogicgames.com/\nNet: open http://studio.example/about/"));
    }

    @Test
    public void newGameClearsTheTitleHidesTheMenuAndOpensThePortals() {
        toMenu();
        tap(game.mainMenu.newGameButton);
        assertEquals(ScreenState.TUTORIAL, game.screenStateMachine.getCurrentState());
        assertFalse(game.titleDrawer.built);
        assertFalse(game.mainMenu.table.visible);
        // Both portal sides, indexes 0 and 1, must carry a HitState once a new game starts.
        assertNotNull(game.builders.portalBuilder.sideEntities[0].getComponent(HitState.class));
        assertNotNull(game.builders.portalBuilder.sideEntities[1].getComponent(HitState.class));
    }

    @Test
    public void exitEndsTheApp() {
        toMenu();
        tap(game.mainMenu.exitButton);
        // Exit is seen only through the launcher activity's finishing flag.
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void backKeyLeavesTheCreditsThenExitsFromTheMenu() {
        toMenu();
        tap(game.mainMenu.creditsButton);
        // The first back leaves the credits without finishing the activity; only the second,
        // pressed on the main menu, finishes it.
        back();
        assertEquals(ScreenState.MENU_MAIN, game.screenStateMachine.getCurrentState());
        assertFalse(launcher.get().isFinishing());
        back();
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void systemPauseInPlayReturnsToTheMenuWithTheTitle() throws IOException {
        // Writing a save file before the menu is reached is what lets the Resume tap below lead
        // into PLAY.
        try (FileOutputStream save = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "game_state.bin"))) {
            save.write(new byte[4]);
        }
        toMenu();
        tap(game.mainMenu.resumeButton);
        assertEquals(ScreenState.PLAY, game.screenStateMachine.getCurrentState());
        assertFalse(game.titleDrawer.built);
        assertTrue(touchesReachTheInputScene());
        // A system pause while in PLAY is enough to send the machine back to MENU_MAIN, with no
        // tap.
        launcher.pause();
        // PLAY's exit takes the input scene off, then MENU_MAIN's enter brings the title back.
        assertEquals(ScreenState.MENU_MAIN, game.screenStateMachine.getCurrentState());
        assertTrue(game.titleDrawer.built);
        assertFalse(touchesReachTheInputScene());
    }

    /**
     * Looks for the game's input scene by identity among the processors of Gdx.input's processor;
     * the cast assumes that processor is an InputMultiplexer.
     */
    private boolean touchesReachTheInputScene() {
        for (Object processor : ((InputMultiplexer) Gdx.input.getInputProcessor()).processors) {
            if (processor == game.inputScene) {
                return true;
            }
        }
        return false;
    }
}
