package com.landador.deflection.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.pool.PoolManager;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.ray.Particle;

import org.junit.Test;

public class ParticlePoolTest {
    @Test
    public void aReleasedRayLeavesItsListAndComesBackFromThePoolCleared() {
        PoolManager engine = new PoolManager(new DeflectionGame());
        EffectSystem rays = (EffectSystem) engine.a(EffectSystem.class);
        Particle spent = (Particle) EffectSystem.pool.b();
        Particle kept = (Particle) EffectSystem.pool.b();
        rays.items.a(spent);
        rays.items.a(kept);
        spent.system = rays;
        spent.sourceEntity = engine.a();
        spent.hitEntity = engine.a();
        spent.colorA = (PooledColorA) engine.a(PooledColorA.class);
        spent.bounceType = BounceType.REFLECT;
        spent.hitX = 250;
        spent.x = 300;

        rays.release(0);
        rays.clear();
        assertEquals(1, rays.items.b);
        assertSame(kept, rays.items.a[0]);

        // The next ray fired gets it back with no owner, target, colour or pending hit left over.
        Particle reused = (Particle) EffectSystem.pool.b();
        assertSame(spent, reused);
        assertNull(reused.system);
        assertNull(reused.sourceEntity);
        assertNull(reused.hitEntity);
        assertNull(reused.colorA);
        assertEquals(BounceType.NOTHING, reused.bounceType);
        assertEquals(-1f, reused.hitX, 0f);
        assertEquals(0f, reused.x, 0f);
    }
}
