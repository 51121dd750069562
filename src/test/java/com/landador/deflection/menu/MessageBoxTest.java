/*
 * Builds one action sequence by chaining the message box's show and hide steps around a one-second
 * delay, runs it on the box's table, and samples the table's visibility and alpha at two points in
 * time.
 */
package com.landador.deflection.menu;

import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.launch;
import static com.landador.deflection.GameRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message box: a message fades in on the game's stage, then fades out and hides. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    @After
    public void tearDown() {
        close();
    }

    @Test
    public void aMessageIsShownThenHidden() {
        launch();
        run(5000);
        MessageBox box = game.messageBox;
        SequenceAction sequence = Actions.action(SequenceAction.class);
        box.showMessageThen("Hello", sequence);
        sequence.addAction(Actions.delay(1.0f));
        box.hideWithFade(sequence);
        Table table = box.table;
        table.addAction(sequence);
        // One second in, the fade-in has ended and the label holds the text at full opacity; by
        // 2.6 s the one-second delay and the fade-out are both over, leaving the table hidden at
        // alpha 0.
        run(1000);
        assertEquals("Hello", String.join("\n", ((Label) table.children.get(0)).lines(0)));
        assertTrue(table.visible);
        assertEquals(1.0f, table.color.a, 0f);
        run(1600);
        assertFalse(table.visible);
        assertEquals(0.0f, table.color.a, 0f);
    }
}
