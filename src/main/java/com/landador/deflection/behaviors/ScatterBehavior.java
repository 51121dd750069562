package com.landador.deflection.behaviors;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.landador.deflection.path.PooledFloat;
import com.landador.deflection.path.StrokeBuilder;

import java.util.Random;

public class ScatterBehavior extends Behavior {
    private final Vector2 rayPosition = new Vector2();
    private final Vector2 rayDirection = new Vector2();
    private Random random = new Random();
        
    @Override public final void update(float delta) {
        // Executed one time to scatter stroke paths
        active = false;
        // The angle is a whole number of degrees from 0 to 359, plus 0.0001 so it is never exactly
        // zero.
        float rotation = random.nextInt(360) + 0.0001f;
        if (game.gameSettings.sfxEnabled) {
            for (Entity b : game.builders.portalBuilder.sideEntities) {
               PooledFloat bodyAngle = PooledFloat.MAPPER.get(b);
               StrokeBuilder stroke = StrokeBuilder.MAPPER.get(b);
               // The start point sits at spawnRadius along the rotated angle, offset by the stroke's
               // own origin.
               rayPosition.set(
                        game.gameSettings.spawnRadius, 0f).rotate(bodyAngle.value + rotation).add(
                                stroke.originX, stroke.originY);
               // The direction is a vector of length raySpeed along the same angle, with no origin
               // offset.
               rayDirection.set(game.gameSettings.raySpeed, 0f).rotate(
                               bodyAngle.value + rotation);
               game.rayTracingSystem.fireRay(rayPosition, rayDirection, b);
            }
        }
    }
    
    @Override public final void reset() {}
}
