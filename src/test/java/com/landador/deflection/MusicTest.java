package com.landador.deflection;

import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.launch;
import static com.landador.deflection.GameRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;
import com.landador.deflection.action.NamedValue;
import com.landador.deflection.behaviors.TimelineBehavior;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.effects.OrbitRing;
import com.landador.deflection.effects.SpinBeam;
import com.landador.deflection.effects.SpiralBurst;
import com.landador.deflection.effects.SwingTrail;
import com.landador.deflection.music.MusicManager;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.ray.Particle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracks of audio/music and the cues of their indexes, from a launched game. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    @Before
    public void setUp() {
        launch();
        run(5000);
    }

    @After
    public void tearDown() {
        close();
    }

    /** The sequence number of the newest live spark; sparks are numbered as they are fired. */
    private int newest() {
        // Starts at -1, so with no live spark the result is -1.
        int newest = -1;
        for (Entity portal : game.builders.portalBuilder.sideEntities) {
            Array<Particle> sparks = ((EffectSystem) EffectSystem.MAPPER.get(portal)).items;
            for (int i = 0; i < sparks.size; i++) {
                newest = Math.max(newest, sparks.items[i].sequence);
            }
        }
        return newest;
    }

    /** Looks every frame: a fast spark can leave the screen, and be released, before millis end. */
    private boolean fires(long millis) {
        int before = newest();
        boolean fired = false;
        // Steps in 16 ms frames and shortens the last one so the total is exactly millis. For 500
        // ms that is 31 frames of 16 ms and one of 4 ms.
        for (long t = 0; t < millis; t += 16) {
            run(Math.min(16, millis - t));
            fired |= newest() > before;
        }
        return fired;
    }

    /**
     * Returns the first running behavior of the type, or null when none is running.
     */
    private <T> T running(Class<T> type) {
        for (Object behavior : game.behaviorManager.behaviors) {
            if (type.isInstance(behavior)) {
                return type.cast(behavior);
            }
        }
        return null;
    }

    @Test
    public void theNextTrackStartsAtTheIndexDurationAndStopsThePreviousOne() {
        MusicManager music = game.musicManager;
        music.play(0, 9.8f);
        run(100);
        // Taken 100 ms in, while track 0 still plays, so the asserts below can see that this Music
        // was disposed once the switch happened.
        Music first = music.currentMusic;
        run(300);
        assertEquals(1, music.trackIndex);
        assertEquals("02-pulse.mp3", music.currentFile.file.getName());
        assertTrue(first.isDisposed());
        assertFalse(music.switching);
        // No run follows this call, so the switch it starts is still in progress when the next
        // play arrives.
        music.play(0, 0f);
        // Ignored: the previous track is not stopped yet.
        music.play(1, 3f);
        assertEquals(0, music.trackIndex);
    }

    @Test
    public void cuesStartTheirEffectsAndFireSparks() {
        game.musicManager.play(1, 0f);
        run(600);
        // 0.5 s IntroSegment: the beat flash tweens tintColor back to its dim default.
        assertNotNull(game.tintTween);
        // 0.6 + 0.15 puts the track at 0.75 s, halfway between cues. Each following 500 ms window
        // then holds exactly one cue, at 1.0, 1.5, 2.0 s and so on.
        run(150);
        assertTrue(fires(500)); // 1.0 SkipSegment: scatter
        assertTrue(fires(500) && running(SpinBeam.class) != null); // 1.5 FadeSegment kind 2
        assertTrue(fires(500) && running(OrbitRing.class) != null); // 2.0 kind 4
        assertTrue(fires(500)); // 2.5 OutroSegment: beam sweeper
        assertTrue(fires(500)); // 3.0 ring shooter
        run(500); // 3.5 property setter, its value tweened
        assertTrue(game.gameSettings.angleOffset > 0);
        assertTrue(fires(500)); // 4.0 timed emitter, its spin rate the tweened value named "spin"
        assertTrue(((NamedValue) running(TimelineBehavior.class).namedValues.get("spin")).value > 0);
        run(500); // 4.5 kind 3
        assertNotNull(running(SpiralBurst.class));
        run(500); // 5.0 kind 1
        assertNotNull(running(SwingTrail.class));
        run(500); // 5.5 kind 1 with flag 1 stops it
        assertNull(running(SwingTrail.class));
    }

    @Test
    public void aSpiralBurstAgesEveryParticleWhenAnEarlierOneExpires() {
        game.musicManager.play(1, 4.3f);
        run(400); // 4.5 kind 3
        SpiralBurst burst = running(SpiralBurst.class);
        burst.update(1f);
        burst.receive(null);
        // The first pair, 1.5 s old, ends; the second pair is 0.6 s old, then 1.51 s.
        burst.update(0.6f);
        // 0.6 + 0.91 = 1.51 s, just past the 1.5 s the first pair lasted, so the second pair has
        // also ended.
        burst.update(0.91f);
        assertFalse(burst.active);
    }

    @Test
    public void playingFromMidTrackSendsOnlyThePassedCuesMarkedWithKindAndParameter() {
        // The cues passed by starting at 6 s are sent during this call, so the state is checked
        // before any run.
        game.musicManager.play(0, 6f);
        // The op 4 cue at 5 s carries both: it ends the intro.
        assertEquals(ScreenState.MENU_MAIN, game.screenStateMachine.getCurrentState());
        run(100);
        // Starting at 5.2 s passes the earlier cues. None of them leaves a behavior or a tint
        // tween behind, as the asserts below check.
        game.musicManager.play(1, 5.2f);
        assertEquals(0, game.behaviorManager.behaviors.size);
        assertNull(game.tintTween);
    }
}
