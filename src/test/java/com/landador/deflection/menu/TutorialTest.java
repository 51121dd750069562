/*
 * Starts New Game and watches the tutorial script through the message box until the machine
 * reaches PLAY, recording each message at the moment it is fully shown and the most barriers that
 * existed at once. The recorded texts must match the script's order exactly, the level result must
 * be FINISHED, and the barrier the script demonstrated must have been made and then removed.
 */
package com.landador.deflection.menu;

import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.run;
import static com.landador.deflection.GameRun.tap;
import static com.landador.deflection.GameRun.toMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.landador.deflection.controller.LevelResult;
import com.landador.deflection.controller.ScreenState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * New Game runs the tutorial from the start. The game's classes are instrumented so that the
 * script's simulated taps, timed with System.nanoTime, follow the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.landador.deflection")
public class TutorialTest {
    @After
    public void tearDown() {
        close();
    }

    @Test
    public void newGameShowsTheTutorialsMessagesInOrderThenPlays() {
        toMenu();
        tap(game.mainMenu.newGameButton);
        List<String> shown = new ArrayList<>();
        Table table = game.messageBox.table;
        int barriers = 0;
        // Polls in 50 ms steps, at most 1500 of them or 75 s of game time, and stops as soon as
        // PLAY is reached.
        for (int i = 0; i < 1500 && game.screenStateMachine.getCurrentState() != ScreenState.PLAY; i++) {
            run(50);
            // The peak count, not the final one, is what shows the demonstrated barrier existed at
            // some point.
            barriers = Math.max(barriers, game.saveSerializer.ropeEntities.array.size);
            String text = String.join("\n", ((Label) table.children.get(0)).lines(0));
            // A message counts only while the table is visible at full alpha, and a text equal to
            // the last one recorded is skipped, since one message stays up across many polls.
            if (table.visible && table.color.a == 1 && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text))) {
                shown.add(text);
            }
        }
        assertEquals(Arrays.asList("Welcome Deflector", "Your task is simple",
                "Create barriers to direct sparks from this blue portal...", "...over to this red portal",
                "Start a barrier with a double-tap and drag", "Tap anywhere else to finish it",
                "Tap any of your barriers to make further changes", "Use a \"pinch\" to zoom in and out",
                "Tapping dotted arrows changes function of a barrier",
                "This allows a barrier to serve as a one-way shield", "You may also eliminate any barriers you create",
                "You now have all necessary knowledge", "But do you have wisdom?", "Perform your task well"), shown);
        assertSame(ScreenState.PLAY, game.screenStateMachine.getCurrentState());
        assertSame(LevelResult.FINISHED, game.levelResultMachine.getCurrentState());
        // The simulated touches made the demonstrated barrier through the real input, then deleted it.
        assertEquals(1, barriers);
        assertEquals(0, game.saveSerializer.ropeEntities.array.size);
    }
}
