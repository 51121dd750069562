/*
 * Builds a small world without the app: a ray tracing system on a fresh physics simulation, plus
 * one portal entity whose EffectSystem component collects the fired sparks. Most tests place a
 * vertical wall, fire a spark at a known angle and speed, step the system in fixed 0.25 s updates,
 * and compare the spark's velocity and position with values worked out by hand from the hit time.
 */
package com.landador.deflection.ray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.GameConfig;
import com.landador.deflection.builders.BodyBuilder;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.Rope;
import com.landador.deflection.physics.PhysicsSimulation;
import com.landador.deflection.pool.PoolManager;
import com.landador.deflection.rope.RopePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sparks bounce off reflecting sides and bend through refracting ones by Snell's law, n = 1.7. */
public class SparkPathTest {
    private final DeflectionGame game = new DeflectionGame();
    private final PoolManager engine = new PoolManager(game);
    private RayTracingSystem rays;
    private EffectSystem sparks;
    private Entity portal;

    @Before
    public void system() {
        game.physicsSystem = new PhysicsSimulation(game);
        rays = new RayTracingSystem(game.physicsSystem, game);
        game.rayTracingSystem = rays;
        rays.addedToEngine(engine);
        sparks = (EffectSystem) engine.createComponent(EffectSystem.class);
        portal = engine.createEntity().add(sparks);
        engine.addEntity(portal);
    }

    @After
    public void noCap() {
        // sparkCap is static, so the cap set by the quality test is put back to -1 to keep it from
        // reaching later tests.
        GameConfig.sparkCap = -1;
    }

    /** A vertical wall at x = 600 whose sides both act as given. */
    private void wall(BounceType side) {
        Rope rope = (Rope) engine.createComponent(Rope.class);
        rope.linePoints.add(600, 100);
        rope.linePoints.add(600, 900);
        rope.leftBounce = side;
        rope.rightBounce = side;
        new BodyBuilder(engine, game).spawn(new RopePath(game, rope), null);
        rays.update(0f);
    }

    /** Fires from (200, 300) at 1000 a second, 26.57 degrees off the wall's normal; the hit is at 0.45 s. */
    private Particle fire() {
        // (1000, 0) rotated 26.565 degrees is (894.43, 447.21); the wall is 400 away in x, so the
        // hit comes at 400 / 894.43 = 0.447 s, and the three 0.25 s steps end 0.303 s after it.
        rays.fireRay(new Vector2().set(200, 300), new Vector2().set(1000, 0).rotate(26.565052f), portal);
        for (int i = 0; i < 3; i++) {
            rays.update(0.25f);
        }
        return sparks.items.items[0];
    }

    @Test
    public void aReflectingSideMirrorsTheSparkAboutTheNormal() {
        wall(BounceType.REFLECT);
        Particle spark = fire();
        // Reflection flips only the x component, giving (-894.43, 447.21); then x = 600 - 302.79 *
        // 0.894 = 329.2.
        assertEquals(-894.4272f, spark.vx, 0.01f);
        assertEquals(447.2136f, spark.vy, 0.01f);
        // 0.75 s on it has run 302.79 past the hit, mirrored back.
        assertEquals(600 - 302.7864f * 0.8944272f, spark.x, 0.1f);
    }

    @Test
    public void aRefractingSideLetsTheSparkThroughBentTowardsTheNormal() {
        wall(BounceType.REFRACT);
        Particle spark = fire();
        // sin 26.57 / 1.7 = 0.263: the same speed, at 15.26 degrees.
        assertEquals(1000 * (float) Math.cos(Math.asin(0.4472136 / 1.7)), spark.vx, 0.01f);
        assertEquals(1000 * 0.4472136f / 1.7f, spark.vy, 0.01f);
        // vx = 1000 * cos 15.26 = 964.8, so 302.79 further on the spark is at x = 600 + 302.79 *
        // 0.965 = 892.1.
        assertEquals(600 + 302.7864f * spark.vx / 1000, spark.x, 0.1f);
    }

    @Test
    public void aSparkFiredAlongAnAxisMeetsTheWall() {
        wall(BounceType.REFLECT);
        rays.fireRay(new Vector2().set(200, 300), new Vector2().set(1000, 0), portal);
        for (int i = 0; i < 3; i++) {
            rays.update(0.25f);
        }
        // The hit is at 0.4 s; 0.35 s later it is on its way back.
        assertEquals(-1000f, sparks.items.items[0].vx, 0.01f);
        // 250 = 600 - 1000 * 0.35.
        assertEquals(250f, sparks.items.items[0].x, 0.1f);
    }

    @Test
    public void aSideWithNoFunctionTakesThePrimaryColourBack() {
        Rope rope = (Rope) engine.createComponent(Rope.class);
        rope.leftGlowColor = Color.RED;
        rope.leftInterferenceColor = Color.RED;
        rope.leftBounce = BounceType.NOTHING;
        rope.rightBounce = BounceType.REFLECT;
        // resetColors must put the primary colour on the NOTHING side in place of the red glow and
        // interference colours set above.
        new BodyBuilder(engine, game).resetColors(rope);
        assertSame(game.gameSettings.primaryColor, rope.leftGlowColor);
        assertSame(game.gameSettings.primaryColor, rope.leftInterferenceColor);
    }

    @Test
    public void theQualityStepDropsTheOldestFifthOfTheLiveSparksAndCapsTheCount() {
        for (int i = 0; i < 10; i++) {
            rays.fireRay(new Vector2().set(200, 300 + i), new Vector2().set(0, 10), portal);
        }
        // With ten live sparks a fifth is 2, so the cap becomes 10 - 2 = 8 and only 8 remain;
        // their sequence numbers are all 2 or more, so the two dropped are the lowest-numbered.
        rays.shrinkRayCapacity();
        assertEquals(8, GameConfig.sparkCap);
        assertEquals(8, sparks.items.size);
        for (int i = 0; i < 8; i++) {
            assertTrue(sparks.items.items[i].sequence >= 2);
        }
    }
}
