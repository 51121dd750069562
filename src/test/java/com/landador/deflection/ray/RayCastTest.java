package com.landador.deflection.ray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.am;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.builders.BodyBuilder;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.Rope;
import com.landador.deflection.physics.PhysicsSimulation;
import com.landador.deflection.pool.PoolManager;
import com.landador.deflection.rope.RopePath;

import org.junit.Test;

public class RayCastTest {
    private final DeflectionGame game = new DeflectionGame();
    private final PoolManager engine = new PoolManager(game);

    private Entity wall(BodyBuilder walls, float x) {
        Rope rope = (Rope) engine.a(Rope.class);
        rope.pointsA.a(x, 100);
        rope.pointsA.a(x, 900);
        return walls.spawn(new RopePath(game, rope), null);
    }

    private static void assertHit(Entity wall, float x, float y, float normalX, Particle ray) {
        assertSame(wall, ray.hitEntity);
        assertEquals(x, ray.hitX, 0.01f);
        assertEquals(y, ray.hitY, 0.01f);
        assertEquals(normalX, ray.normalX, 1e-5f);
        assertEquals(0, ray.normalY, 1e-5f);
    }

    @Test
    public void firedRaysFindTheNearerOfTwoWallsWithTheNormalFacingThem() {
        game.physicsSystem = new PhysicsSimulation(game);
        RayTracingSystem rays = new RayTracingSystem(game.physicsSystem, game);
        game.renderSettings = rays;
        rays.a(engine);
        BodyBuilder walls = new BodyBuilder(engine, game);
        Entity left = wall(walls, 600);
        Entity right = wall(walls, 1000);
        EffectSystem fired = (EffectSystem) engine.a(EffectSystem.class);
        Entity portal = engine.a().add(fired);
        engine.a(portal);

        // Rightwards the nearer wall was built first, leftwards last: the cast must clip at each hit.
        rays.fireRay(new am().b(200, 300), new am().b(2, 1), portal);
        rays.fireRay(new am().b(1400, 900), new am().b(-2, -1), portal);
        Particle rightwards = fired.items.a[0];
        Particle leftwards = fired.items.a[1];
        // New walls hold every cast back until the next update recasts all rays.
        assertNull(rightwards.hitEntity);
        rays.a(0f);
        assertHit(left, 600, 500, -1, rightwards);
        assertHit(right, 1000, 700, 1, leftwards);
    }
}
