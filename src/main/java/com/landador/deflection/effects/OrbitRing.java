/*
 * Fires one ray outward from each side body whenever a record arrives, at an angle offset that
 * drifts over time. update moves the shared angle fraction forward or backward, depending on the
 * direction that receive last chose, and wraps it into 0..1. receive turns that fraction into
 * degrees to place and aim each ray. attach must run before receive so that game and the ray
 * tracer are set.
 */
package com.landador.deflection.effects;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.PooledFloat;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.schema.level.BallTable;
import com.landador.deflection.ray.RayTracingSystem;

public class OrbitRing extends Effect {

    private RayTracingSystem rayTracer;

    /**
     * Fraction of a full turn in 0..1, added to every body's angle. attach seeds it randomly.
     */
    private float angle;
    private boolean forward = true;
    /**
     * 0.1 turns per second going forward, so one full turn takes 10 s. Going backward takes one
     * full turn per second.
     */
    private float forwardSpeed = 1f/10;
    private float reverseSpeed = -1;
    private float threshold = .08f;
    private float speedScale = 4f;

    @Override
    public final void attach(DeflectionGame game, int slot) {
        super.attach(game, slot);
        rayTracer = game.systems.getSystem(RayTracingSystem.class);
        angle = MathUtils.random();
    }

    @Override
    public final void receive(BallTable ball) {
        float start = ball.getTime(), end = ball.getEndTime();
        // Reverse only when end exceeds start by less than threshold; forward otherwise.
        forward = !(end > start) || !(end - start < threshold);

        Vector2 direction = Pools.obtain(Vector2.class);
        Vector2 position = Pools.obtain(Vector2.class);
        for (Entity body : game.builders.portalBuilder.sideEntities) {
            PooledFloat bodyAngle = PooledFloat.MAPPER.get(body);
            StrokeBuilder stroke = StrokeBuilder.MAPPER.get(body);

            // The fraction times 360 gives degrees. For example, angle 0.25 on a body at 30
            // degrees puts the spawn point at 120 degrees, spawnRadius from the stroke's origin.
            position.set(game.gameSettings.spawnRadius, 0).rotate(bodyAngle.value + angle * 360f).add(stroke.originX, stroke.originY);
            // Uses the same rotation as the position, so the ray heads radially outward at
            // raySpeed times speedScale.
            direction.set(game.gameSettings.raySpeed * speedScale, 0).rotate(bodyAngle.value + angle * 360f);
            rayTracer.fireRay(position, direction, body);
        }
        Pools.free(direction);
        Pools.free(position);
    }

    @Override
    public final void update(float dt) {
        if (forward) {
            angle += forwardSpeed * dt;
        } else {
            angle += reverseSpeed * dt;
        }
        // Wraps by one turn per frame, for example 1.02 becomes 0.02 and -0.03 becomes 0.97.
        if (angle > 1)
            angle -= 1;
        else if (angle < 0)
            angle += 1;
    }

    @Override
    public final void reset() {
        
    }
}
