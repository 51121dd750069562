/*
 * Draws the trail of every entity with a Stroke and a HitState as polylines in the stroke's
 * colour. Standard alpha blending is switched on for this pass only. Each stroke's segments are
 * drawn in order until the first one that has a negative lastFraction or is too short to form a
 * line. When drawDebug is set, a second pass marks every control point of the live segments with a
 * small red circle.
 */
package com.landador.deflection.effects2;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.PathSegment;
import com.landador.deflection.path.Stroke;

public final class TrailRenderer extends EffectSystemBase {
    DeflectionGame game;
    ShapeRenderer shapes;
    /**
     * Package-visible switch for the control-point pass, false from the constructor onward.
     */
    boolean drawDebug;
    
    private ImmutableArray entities;
    
    public TrailRenderer(DeflectionGame game, ShapeRenderer shapes) {
        this.game = game;
        this.shapes = shapes;
        this.drawDebug = false;
    }
    
    @Override public final void addedToEngine(Engine engine) {
        // The Ashley family view follows entities as they change, so it is fetched once here.
        entities = engine.getEntitiesFor(Family.all(Stroke.class, HitState.class)
        
                            .get());
    }
    
    @Override public final void finish() { /* empty */ }
    
    @Override public final void update(float deltaTime) {
        // Source-alpha blending lets translucent stroke colours mix with what is already drawn; it
        // is switched off again after the polylines.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        
        shapes.begin(ShapeType.Line);
        // The projection is the HUD camera's matrix moved by the full screen width and height and
        // written straight into the renderer's field. matrixDirty is raised alongside it because
        // the matrix was changed without a setter.
        shapes.projectionMatrix.set(game.hudCamera.combined).translate(
            Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        shapes.matrixDirty = true;
        {
            final int entityCount = entities.array.size;
            Entity entity;
            Stroke stroke;
            int segmentCount, j, points;
            PathSegment[] segments;
            for (int i = 0; i < entityCount; i++) {
                entity = entities.get(i);
                
                stroke = Stroke.MAPPER.get(entity);
                // All segments of one stroke share the stroke's colour.
                shapes.setColor(stroke.color);
                
                segmentCount = stroke.segments.size;
                segments = stroke.segments.items;
                for (j = 0; j < segmentCount; j++) {
                    // Segments are ordered with the live ones first. The first one with a negative
                    // fraction ends the stroke.
                    if (segments[j].lastFraction < 0) { break; }
                    
                    points = segments[j].vertices.size;
                    // A polyline needs at least two x,y pairs, so fewer than four values stops
                    // this stroke, and its later segments are not drawn either.
                    if (points < 4) { break; }
                    shapes.polyline(segments[j].vertices.items,
                                       segments[j].vertices.size);
                }
            }
        }
        shapes.end();
        
        Gdx.gl.glDisable(GL20.GL_BLEND);
        
        {
            Entity entity;
            Stroke stroke;
            int segmentCount, points, index;
            PathSegment[] segments;
            Vector2 point;
            
            // The debug circles reuse the projection set for the trails, and blending is already
            // off.
            if (!drawDebug) { return; }
            
            shapes.setColor(Color.RED);
            shapes.begin(ShapeType.Line);
            {
                // mark every point of each live segment
                final int entityCount = entities.array.size;
                for (int i = 0; i < entityCount; i++) {
                    entity = entities.get(i);
                    
                    stroke = Stroke.MAPPER.get(entity);
                    
                    segmentCount = stroke.segments.size;
                    segments = stroke.segments.items;
                    for (int j = 0; j < segmentCount; j++) {
                        if (segments[j].lastFraction < 0) { break; }
                        
                        points = segments[j].controlPoints.size;
                        
                        for (index = 0; index < points; index++) {
                            point = segments[j].controlPoints
                                                              .items[index];
                            // Each marker is a circle of radius 3 drawn with 16 segments.
                            shapes.circle(
                                point.x,
                                point.y,
                                3f, 16);
                        }
                    }
                }
            }
            shapes.end();
        }
    }
}
