/*
 * Runs EffectQueue on libGDX's global Timer with a hand-built DeflectionGame, which holds only a
 * timer, an ease controller and a tween manager. Two rope entities are queued, and Timer.advance
 * steps time. A line counts as shown once it carries HitState, and index tracks the queue's place.
 */
package com.landador.deflection.effects3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.utils.Timer;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.util.tween.CountdownAccessor;
import com.landador.deflection.util.tween.EaseController;

import org.junit.After;
import org.junit.Test;

public class EffectQueueTest {
    private EffectQueue queue;

    private final PooledEngine engine = new PooledEngine();

    private Entity line() {
        return engine.createEntity().add((Rope) engine.createComponent(Rope.class));
    }

    @After
    public void cancel() {
        // The Timer instance is global, so the queue's task is cancelled and a zero advance is run
        // before the next test uses it.
        queue.stepTask.cancel();
        Timer.advance(0);
    }

    @Test
    public void queuedLinesShowOneATimeOnTheTimerAndRestartCancelsThePendingStep() {
        DeflectionGame game = new DeflectionGame();
        game.taskTimer = Timer.instance();
        game.easeController = new EaseController(game);
        game.tweenManager = new TweenManager();
        Tween.registerAccessor(Rope.class, new CountdownAccessor());
        queue = new EffectQueue(game);
        queue.interval = 0.25f;
        Entity first = line();
        Entity second = line();
        queue.enqueue(first);
        queue.enqueue(second);

        queue.restart();
        // Nothing shows within 1.75 s of restart. The first line has appeared by 2 s, which is the
        // wait plus one 0.25 s interval.
        Timer.advance(1.75f);
        assertNull(first.getComponent(HitState.class));
        Timer.advance(0.25f);
        assertNotNull(first.getComponent(HitState.class));
        assertNull(second.getComponent(HitState.class));

        // Restarting drops the step due in 0.25 s: nothing shows until resetDelay has passed.
        queue.restart();
        Timer.advance(1.75f);
        assertNull(second.getComponent(HitState.class));
        assertEquals(0, queue.index);
        Timer.advance(0.25f);
        // index counts the lines shown since the restart: it is 1 right after the first, and the
        // second line shows one interval later.
        assertEquals(1, queue.index);
        Timer.advance(0.25f);
        assertNotNull(second.getComponent(HitState.class));

        // After the last line the queue waits resetDelay and plays again from the first.
        Timer.advance(0.25f);
        // One interval after the last line, index drops back to 0. Two seconds later, the same
        // wait as after a restart, the first line is shown again and index is 1.
        assertEquals(0, queue.index);
        Timer.advance(2f);
        assertEquals(1, queue.index);
    }
}
