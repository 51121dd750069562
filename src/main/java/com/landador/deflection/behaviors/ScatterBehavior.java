package com.landador.deflection.behaviors;

import com.badlogic.a.a.q;
import com.badlogic.gdx.math.am;
import com.landador.deflection.path.PooledFloat;
import com.landador.deflection.path.StrokeBuilder;

import java.util.Random;

public class ScatterBehavior extends Behavior {
    private final am startPositions = new am();
    private final am endPositions = new am();
    private Random random = new Random();
        
    @Override public final void update(float delta) {
        // Executed one time to scatter stroke paths
        active = false;
        // The angle is a whole number of degrees from 0 to 359, plus 0.0001 so it is never exactly
        // zero.
        float rotation = random.nextInt(360) + 0.0001f;
        if (game.gameSettings.sfxEnabled) {
            for (q b : game.gameLevel.portalBuilder.sideEntities) {
               PooledFloat wheelOrientation = (PooledFloat) PooledFloat.log.a(b);
               StrokeBuilder strokeTarget = (StrokeBuilder) StrokeBuilder.LOG.a(b);
               // The start point sits at spawnRadius along the rotated angle, offset by the stroke's
               // own origin.
               startPositions.b(
                        game.gameSettings.spawnRadius, 0f).c(wheelOrientation.value + rotation).d(
                                strokeTarget.originX, strokeTarget.originY);
               // The end is a vector of length raySpeed along the same angle, with no origin offset.
               endPositions.b(game.gameSettings.raySpeed, 0f).c(
                               wheelOrientation.value + rotation);
               game.renderSettings.fireRay(startPositions, endPositions, b);
            }
        }
    }
    
    @Override public final void a() {}
}
