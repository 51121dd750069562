package com.landador.deflection.controller;

import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.ends;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.levelReflectors;
import static com.landador.deflection.GameRun.run;
import static com.landador.deflection.GameRun.toMenu;
import static com.landador.deflection.GameRun.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.landador.deflection.effects2.ParticleModes;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.PoolEntry;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.SceneCache;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.ray.Particle;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels in play: sparks led into a portal charge it, and a full charge runs the transition. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
    private Entity[] sides;

    private StrokeBuilder stroke(int side) {
        // Index 0 is the blue portal and 1 the red one, as the tests below use them.
        return (StrokeBuilder) StrokeBuilder.MAPPER.get(sides[side]);
    }

    /** From the menu into PLAY as Resume does: the title clears and the portals open. */
    @Before
    public void play() {
        toMenu();
        sides = game.builders.portalBuilder.sideEntities;
        game.screenStateMachine.changeState(ScreenState.PLAY);
        run(1000);
    }

    @After
    public void tearDown() {
        close();
    }

    /** Fires a spark from one portal at the other every 0.1 s while in PLAY, for the given time. */
    private void stream(int from, float seconds) {
        // The loop stops as soon as the state leaves PLAY, so no sparks are fired into a running
        // transition. The float steps give about ten sparks a second.
        for (float t = 0; t < seconds && game.screenStateMachine.getCurrentState() == ScreenState.PLAY; t += 0.1f) {
            fire(from);
            run(100);
        }
    }

    /** Fires a spark from one portal at the other; it is cast at once. */
    private Particle fire(int from) {
        StrokeBuilder source = stroke(from), target = stroke(1 - from);
        // The x part is the horizontal gap between the two origins and the y part is a fixed 1.
        // The vector is normalised and then scaled to raySpeed.
        Vector2 direction = new Vector2().set(target.originX - source.originX, 1f).nor().scl(game.gameSettings.raySpeed);
        // The spark starts spawnRadius out from the source's origin, along the firing direction.
        Vector2 start = new Vector2().set(direction).nor().scl(game.gameSettings.spawnRadius).add(source.originX, source.originY);
        game.rayTracingSystem.fireRay(start, direction, sides[from]);
        Array<Particle> sparks = ((EffectSystem) EffectSystem.MAPPER.get(sides[from])).items;
        // The spark just fired is taken as the last item of the source's list.
        return sparks.items[sparks.size - 1];
    }

    @Test
    public void sparksFillTheRedPortalAndTheTransitionLeadsToTheNextLevel() {
        // A strike older than 0.3 s no longer charges.
        PoolEntry stale = (PoolEntry) SceneCache.pool.obtain();
        // 0.31 s is just past the 0.3 s window, so this strike must leave the red portal
        // uncharged.
        stale.age = 0.31f;
        stale.owner = (EffectSystem) EffectSystem.MAPPER.get(sides[0]);
        ((SceneCache) SceneCache.MAPPER.get(game.builders.beamBuilder.beams[1])).impacts.add(stale);
        run(50);
        assertEquals(Ease.NONE, stroke(1).chargeState.getCurrentState());

        stream(0, 2.5f);
        assertEquals(Ease.CHARGING, stroke(1).chargeState.getCurrentState());
        assertTrue(stroke(1).charge > 0.2f);
        // The bar at the top of the screen stretches with the charge.
        assertTrue(((Rope) Rope.MAPPER.get(game.builders.itemBuilder.chargeBars[1])).length > 0);

        // Four more seconds, about 40 sparks, fill the charge and start the collapse.
        stream(0, 4);
        assertEquals(ScreenState.LEVEL_TRANSITION_COLLAPSE, game.screenStateMachine.getCurrentState());
        assertTrue(stroke(1).charged);
        assertEquals(ParticleModes.PIVOT, game.particleRenderer.mode);
        assertEquals(stroke(1).originX, game.glowLineRenderer.pivotX, 0f);

        // One fader length plus a 0.5 s margin for the frames.
        run((long) ((LevelFader.SECONDS + 0.5f) * 1000));
        assertEquals(ScreenState.LEVEL_TRANSITION_MEDITATE, game.screenStateMachine.getCurrentState());
        assertEquals(1f, game.quoteHud.labels.items[0].color.a, 0f);
        assertNull(sides[1].getComponent(HitState.class));
        // Filling the red portal moves from level 1 to level 2, which builds one reflector
        // (counts[1] in the test below).
        assertEquals(2, game.reflectorPatterns.pattern);
        assertEquals(1, reflectors());

        // A tap anywhere ends the quote.
        touch(MotionEvent.ACTION_DOWN, new Vector2().set(100, 100));
        touch(MotionEvent.ACTION_UP, new Vector2().set(100, 100));
        assertEquals(ScreenState.LEVEL_TRANSITION_EXPAND, game.screenStateMachine.getCurrentState());
        run((long) ((LevelFader.SECONDS + 0.5f) * 1000));
        assertEquals(ScreenState.PLAY, game.screenStateMachine.getCurrentState());
        assertEquals(ParticleModes.NONE, game.particleRenderer.mode);
        assertEquals(1f, game.particleRenderer.scale, 0f);
        assertEquals(0f, game.quoteHud.labels.items[0].color.a, 0f);
        assertNotNull(sides[1].getComponent(HitState.class));
        assertFalse(stroke(1).charged);

        // Level 2's mirror stands between the portals, across the line that joins them, and a
        // spark fired from one portal at the other meets it.
        Entity mirror = levelReflectors().get(0);
        Rope rope = (Rope) Rope.MAPPER.get(mirror);
        float[] ends = ends(rope);
        // The mirror's x range lies strictly between the two portal origins, and its y range spans
        // both of their heights.
        assertTrue(Math.min(ends[0], ends[2]) > stroke(0).originX && Math.max(ends[0], ends[2]) < stroke(1).originX);
        assertTrue(Math.min(ends[1], ends[3]) < stroke(0).originY && Math.max(ends[1], ends[3]) > stroke(1).originY);
        assertEquals(BounceType.REFRACT, rope.rightBounce);
        assertEquals(BounceType.REFLECT, rope.leftBounce);
        // The spark fired from portal 0 reaches the mirror first, so it is what the spark hits.
        assertSame(mirror, fire(0).hitEntity);
    }

    @Test
    public void aFilledBluePortalLeadsBackALevelOnceTheQuoteTimesOut() {
        game.reflectorPatterns.applyPattern(4); // its ring leaves the line between the portals clear
        stream(1, 8);
        assertTrue(stroke(0).charged);
        // With no tap, the wait is fader, transitioner and fader in turn, plus a 0.5 s margin.
        run((long) ((LevelFader.SECONDS + LevelTransitioner.SECONDS + LevelFader.SECONDS + 0.5f) * 1000));
        assertEquals(ScreenState.PLAY, game.screenStateMachine.getCurrentState());
        assertEquals(3, game.reflectorPatterns.pattern);
        // Level 4 back to level 3, whose 31 reflectors match counts[2] below.
        assertEquals(31, reflectors());
    }

    @Test
    public void eachLevelBuildsItsReflectorsAndLevelsStayWithinOneToNine() {
        // counts[n - 1] is the reflector count for level n. Level 6, for example, builds 540.
        int[] counts = {0, 1, 31, 36, 3, 540, 4, 3};
        for (int n = 1; n <= 8; n++) {
            game.reflectorPatterns.applyPattern(n);
            assertEquals(counts[n - 1], reflectors());
        }
        game.reflectorPatterns.applyPattern(9);
        int random = reflectors();
        // Level 9 places a random number of reflectors, bounded here to 30–60.
        assertTrue(random + " reflectors", random >= 30 && random <= 60);
        // Both ends of each random reflector lie in the play area.
        for (int i = 0; i < random; i++) {
            float[] ends = ends((Rope) Rope.MAPPER.get(levelReflectors().get(i)));
            for (int k = 0; k < 4; k += 2) {
                // A 0.5 unit margin on every edge of the play area.
                assertTrue(Arrays.toString(ends), ends[k] > -0.5f && ends[k] < game.gameSettings.screenWidth + 0.5f
                        && ends[k + 1] > -0.5f && ends[k + 1] < game.gameSettings.screenHeight + 0.5f);
            }
        }
        // 9 is the top level, so its next level is itself; likewise 1 is its own previous level.
        assertEquals(9, game.reflectorPatterns.getNextPattern());
        game.reflectorPatterns.applyPattern(1);
        assertEquals(1, game.reflectorPatterns.getPreviousPattern());
        assertEquals(2, game.reflectorPatterns.getNextPattern());
    }

    @Test
    public void theScatterCuesSparksLeaveTheirPortalsAndFlyOn() {
        // sparksSince(-1)[1] is the newest live sequence number, or -1 when no spark is live.
        int ownStrikes = stroke(0).ownStrikes + stroke(1).ownStrikes, before = sparksSince(-1)[1];
        game.musicManager.play(1, 0.9f);
        run(300); // the 1.0 s cue fires a spark from each portal
        assertEquals(2, sparksSince(before)[0]);
        // The sum of ownStrikes is unchanged, so the cue sparks did not strike the portals they
        // left.
        assertEquals(ownStrikes, stroke(0).ownStrikes + stroke(1).ownStrikes);
    }

    /** How many live sparks are newer than the given sequence number, and the newest one's number. */
    private int[] sparksSince(int sequence) {
        // The newest value starts at the given sequence, so the returned value is never lower than
        // it.
        int[] countAndNewest = {0, sequence};
        for (Entity side : sides) {
            Array<Particle> sparks = ((EffectSystem) EffectSystem.MAPPER.get(side)).items;
            for (int i = 0; i < sparks.size; i++) {
                countAndNewest[0] += sparks.items[i].sequence > sequence ? 1 : 0;
                countAndNewest[1] = Math.max(countAndNewest[1], sparks.items[i].sequence);
            }
        }
        return countAndNewest;
    }

    private int reflectors() {
        return levelReflectors().array.size;
    }
}
