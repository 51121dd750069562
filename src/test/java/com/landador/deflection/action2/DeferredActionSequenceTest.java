package com.landador.deflection.action2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.j;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.l;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DeferredActionSequenceTest {
    private final List<String> log = new ArrayList<>();

    private DeferredAction deferredDelay(String name, float seconds) {
        return DeferredAction.obtain(() -> {
            log.add(name);
            return Actions.a(seconds);
        });
    }

    private void frames(j stage, int count) {
        for (int i = 0; i < count; i++) {
            stage.a(0.25f);
        }
    }

    @Test
    public void tutorialStepIsBuiltWhenReachedAndLaterStepsWaitForIt() {
        j stage = new j(new com.badlogic.gdx.utils.c.a_2(1280, 720));
        l messageTable = new l();
        stage.a(messageTable);

        SequenceAction sequence = Actions.action(SequenceAction.class);
        sequence.addAction(Actions.run(() -> log.add("first")));
        DeferredAction step = deferredDelay("built", 1f);
        sequence.addAction(step);
        sequence.addAction(Actions.run(() -> log.add("last")));
        messageTable.addAction(sequence);

        assertEquals(Arrays.asList(), log);
        frames(stage, 1);
        assertEquals(Arrays.asList("first"), log);
        frames(stage, 4);
        assertEquals(Arrays.asList("first", "built"), log);
        frames(stage, 1);
        assertEquals(Arrays.asList("first", "built", "last"), log);

        // The finished sequence leaves the actor and its deferred step goes back to its pool, reset.
        frames(stage, 1);
        DeferredAction reused = deferredDelay("rebuilt", 0.5f);
        assertSame(step, reused);
        messageTable.addAction(reused);
        frames(stage, 1);
        assertEquals(Arrays.asList("first", "built", "last", "rebuilt"), log);
    }
}
