package com.landador.deflection.effects2;

import com.badlogic.a.a.d;
import com.badlogic.a.a.q;
import com.badlogic.a.a.t;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.graphics.glutils.s;
import com.badlogic.gdx.math.Vector2;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.PathSegment;
import com.landador.deflection.path.Stroke;

/**
 * Draws the polyline of each stroke in HUD-camera space, with an optional debug overlay of the
 * point markers.
 */
public final class TrailRenderer extends EffectSystemBase {
    DeflectionGame game;
    r shapes;
    boolean drawDebug;
    
    private com.badlogic.a.d.b_2 entities;
    
    public TrailRenderer(DeflectionGame game, r shapes) {
        this.game = game;
        this.shapes = shapes;
        this.drawDebug = false;
    }
    
    @Override public final void a(d engine) {
        entities = engine.b(t.a(Stroke.class, HitState.class)
        
                            .a());
    }
    
    @Override public final void finish() { /* empty */ }
    
    @Override public final void a(float deltaTime) {
        // 3042 = GL_BLEND, 770/771 = SRC_ALPHA/ONE_MINUS_SRC_ALPHA
        com.badlogic.gdx.h.g.glEnable(3042);
        com.badlogic.gdx.h.g.glBlendFunc(770, 771);
        
        shapes.a(s.Line);
        // The projection is rebuilt to the current screen size on every frame, so the lines follow
        // resizes.
        shapes.c.set(game.hudCamera.f).translate(
            com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c());
        shapes.b = true;
        {
            final int entityCount = entities.a.size;
            q entity;
            Stroke stroke;
            int segmentCount, j, points;
            PathSegment[] pathPadding;
            for (int i = 0; i < entityCount; i++) {
                entity = (q) entities.a(i);
                
                stroke = (Stroke) Stroke.LOG.a(entity);
                shapes.a(stroke.color);
                
                segmentCount = stroke.segments.size;
                pathPadding = (PathSegment[]) stroke.segments.items;
                for (j = 0; j < segmentCount; j++) {
                    // Segments are ordered with the live ones first. The first one with a negative
                    // fraction ends the stroke.
                    if (pathPadding[j].lastFraction < 0) { break; }
                    
                    points = pathPadding[j].vertices.size;
                    // A polyline needs at least two x,y pairs (four floats). A shorter segment
                    // also ends drawing for the whole stroke.
                    if (points < 4) { break; }
                    shapes.a(pathPadding[j].vertices.items,
                                       pathPadding[j].vertices.size);
                }
            }
        }
        shapes.a();
        
        // Blending is turned off before the debug pass, so the red markers are drawn opaque.
        com.badlogic.gdx.h.g.glDisable(3042);
        
        {
            q entity;
            Stroke stroke;
            int segmentCount, points, index;
            PathSegment[] pathPadding;
            Vector2 centroid;
            
            // When debug drawing is off, the method returns here once the blended pass has
            // finished.
            if (!drawDebug) { return; }
            
            shapes.a(Color.RED);
            shapes.a(s.Line);
            {
                // mark every point of each live segment
                final int entityCount = entities.a.size;
                for (int i = 0; i < entityCount; i++) {
                    entity = (q) entities.a(i);
                    
                    stroke = (Stroke) Stroke.LOG.a(entity);
                    
                    segmentCount = stroke.segments.size;
                    pathPadding = (PathSegment[]) stroke.segments.items;
                    for (int j = 0; j < segmentCount; j++) {
                        if (pathPadding[j].lastFraction < 0) { break; }
                        
                        points = pathPadding[j].controlPoints.size;
                        
                        for (index = 0; index < points; index++) {
                            centroid = ((Vector2[]) pathPadding[j].controlPoints
                                                              .items)[index];
                            shapes.a(
                                centroid.x,
                                centroid.y,
                                3f, 16);
                        }
                    }
                }
            }
            shapes.a();
        }
    }
}
