/*
 * Each received record spawns two pooled particles that share one random angle, one turning each
 * way. update ages every particle, fires rays from each side body at an interval, and returns
 * expired particles to the pool. The SnapshotArray begin/end pair lets update remove particles
 * while it walks the snapshot. active reports whether any particle was still alive after the last
 * update. attach sets fireRate, and setup copies it into each particle, so attach must run before
 * receive.
 */
package com.landador.deflection.effects;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.PooledFloat;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.schema.level.BallTable;
import com.landador.deflection.ray.RayTracingSystem;

public class SpiralBurst extends Effect {

    private RayTracingSystem rayTracer;
    /**
     * Unordered, starting capacity 4, and typed to SpiralParticle so that begin() can be cast to
     * SpiralParticle[].
     */
    private SnapshotArray particles = new SnapshotArray(false, 4, SpiralParticle.class);

    float fireRate;
    {
        type = 3;
    }
    
    @Override
    public final void attach(DeflectionGame game, int slot) {
        super.attach(game, slot);
        rayTracer = game.systems.getSystem(RayTracingSystem.class);
        fireRate = 10f;
    }
    
    @Override
    public final void receive(BallTable ball) {
        float angle = MathUtils.random();
        SpiralParticle particle = Pools.obtain(SpiralParticle.class);
        particle.setup(this, angle, false);
        particles.add(particle);
        
        particle = Pools.obtain(SpiralParticle.class);
        particle.setup(this, angle, true);
        particles.add(particle);
    }

    @Override
    public final void reset() {
        // Frees every pooled particle before clearing, so the array holds no reference to a freed
        // particle.
        for (int z=0; z<particles.size; z++) {
            Pools.free(particles.items[z]);
        }
        particles.clear();
    }

    @Override
    public final void update(float dt) {
        // Recomputed from scratch each frame; only particles alive this frame set it.
        active = false;
        SpiralParticle[] snapshot = (SpiralParticle[]) particles.begin();
        // Update particles
        for (int z=0, n=particles.size; z<n; z++) {
            SpiralParticle particle = snapshot[z];
            
            /* Update behavior, fire a ray if the threshold has passed, else do nothing */
            particle.spawnTimer += dt;
            particle.elapsed += dt;
            
            /* Kill the particle if its duration has expired */
            if (particle.elapsed > particle.duration) {
                particle.alive = false;
            } else if (particle.owner.game.gameSettings.sfxEnabled) {
                float progress = particle.elapsed / particle.duration;
                // Spawn interval grows as the particle ages: fireRate 10 gives a ray every
                // 0.01 s, easing towards 0.02 s.
                float step = particle.interpolator.apply(particle.fireRate, particle.fireRate * .5f, progress);
                step = 1 / (step * 10);

                if (particle.spawnTimer > step) {
                    // Time past the interval. For example, spawnTimer 0.013 with step 0.01 gives
                    // 0.003, which pushes the ray start forward along its path. Resetting to 0
                    // allows at most one ray per frame.
                    float overshoot = particle.spawnTimer - step;
                    particle.spawnTimer = 0;

                    // pow3In eases the angle across its quarter turn, in degrees, and the speed
                    // from 4 down to 1 times raySpeed.
                    float angle = particle.interpolator.apply(particle.startAngle, particle.endAngle, progress) * 360f;
                    float speed = particle.interpolator.apply(particle.startScale, particle.endScale, progress) * particle.owner.game.gameSettings.raySpeed;
                    float pathAngle = 90 + angle;
                    for (Entity body : particle.owner.game.builders.portalBuilder.sideEntities) {
                        PooledFloat bodyAngle = PooledFloat.MAPPER.get(body);
                        StrokeBuilder stroke = StrokeBuilder.MAPPER.get(body);

                        // pathAngle - 90 equals angle, so the ray shares the position's rotation
                        // and travels radially outward.
                        particle.rayDirection.set(speed, 0).rotate(pathAngle - 90 + bodyAngle.value + particle.owner.game.gameSettings.angleOffset);
                        particle.rayOffset.set(particle.rayDirection).nor().scl(overshoot);
                        particle.rayPosition.set(particle.owner.game.gameSettings.spawnRadius, 0).rotate(bodyAngle.value + angle + particle.owner.game.gameSettings.angleOffset).add(stroke.originX, stroke.originY).add(particle.rayOffset);
                        particle.owner.rayTracer.fireRay(particle.rayPosition, particle.rayDirection, body);
                    }
                }
            }
            active = active || particle.alive;
            if (!particle.alive) {
                // Removal changes only the live array, not the snapshot being iterated.
                particles.removeValue(particle, true);
                Pools.free(particle);
            }
        }
        // Releases the snapshot taken by begin().
        particles.end();
    }
}
