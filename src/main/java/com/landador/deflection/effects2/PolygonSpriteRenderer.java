package com.landador.deflection.effects2;

import com.badlogic.a.a.d;
import com.badlogic.a.a.q;
import com.badlogic.a.a.t;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.landador.deflection.CameraHelper;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.ShapeActor;

/**
 * Draws shape actors as polygon sprites, culls them by bounding box against the camera, and writes
 * their vertices straight into the batch.
 */
public final class PolygonSpriteRenderer extends EffectSystemBase {
    private com.badlogic.gdx.graphics.l camera;
    private PolygonSpriteBatch batch;
    private final Color tint = new Color();
    private final DeflectionGame game;
    
    private com.badlogic.a.d.b_2 entities;
    
    public PolygonSpriteRenderer(DeflectionGame game, PolygonSpriteBatch batch,
                                         com.badlogic.gdx.graphics.l camera) {
        this.game = game;
        this.camera = camera;
        this.batch = batch;
    }
    
    @Override public final void a(d engine) {
        entities = engine.b(t.a(ShapeActor.class, HitState.class)
                            
                            .a());
    }
    
    @Override public final void finish() { /* empty */ }
    
    @Override public final void a(float deltaTime) {
        {
            q entity;
            ShapeActor actor;
            PolygonSprite sprite;
            Color originalTint;
            Color targetTint;
            boolean tinted;
            float[] vertices;
            float minX, minY, maxX, maxY, px, py;
            
            camera.a();
            
            batch.a(camera.f);
            batch.a();
            {
                // The batch is flushed before blending is disabled, so anything already queued
                // keeps the blend state it was queued with.
                batch.f();
                batch.g = false;
                
                for (int i = 0; i < entities.a.size; i++) {
                    entity = (q) entities.a(i);
                    
                    actor = (ShapeActor) ShapeActor.LOG.a(entity);
                    
                    sprite = actor.getSprite();
                    
                    vertices = sprite.a();
                    
                    minX = vertices[0];
                    minY = vertices[1];
                    maxX = vertices[0];
                    maxY = vertices[1];
                    
                    // The vertex stride is 5 floats (x, y, colour, u, v), so each step of 5
                    // reaches the next x. Vertex 0 seeds the bounds.
                    for (int index = 5;
                         index < vertices.length;
                         index += 5) {
                        px = vertices[index];
                        py = vertices[index + 1];
                        
                        if (minX > px) {
                            minX = px;
                        }
                        if (maxX < px) {
                            maxX = px;
                        }
                        
                        if (minY > py) {
                            minY = py;
                        }
                        if (maxY < py) {
                            maxY = py;
                        }
                    }
                    
                    sprite.i.c = minX;
                    sprite.i.d = minY;
                    sprite.i.e = maxX - minX;
                    sprite.i.f = maxY - minY;
                    
                    if (!CameraHelper.intersectsView(
                        camera,
                        sprite.i.c, sprite.i.d,
                        sprite.i.c + sprite.i.e,
                        sprite.i.d + sprite.i.f)) {
                        continue;
                    }
                    
                    originalTint = sprite.j;
                    
                    tint.a(originalTint);
                    
                    targetTint = actor.tint;
                    // Tints are compared channel by channel; only equal colours leave the
                    // sprite untinted.
                    if (!(com.badlogic.gdx.math.MathUtils.isEqual(originalTint.r, targetTint.r)
                          && com.badlogic.gdx.math.MathUtils.isEqual(originalTint.g, targetTint.g)
                          && com.badlogic.gdx.math.MathUtils.isEqual(originalTint.b, targetTint.b)
                          && com.badlogic.gdx.math.MathUtils.isEqual(originalTint.a, targetTint.a))) {
                        sprite.a(
                            targetTint.r,
                            targetTint.g,
                            targetTint.b,
                            actor.rotation *
                            targetTint.a);
                        tinted = true;
                    } else {
                        tinted = false;
                    }
                    
                    // copy the sprite's vertices and triangles straight into the batch buffers
                    PolygonSpriteBatch target = this.batch;
                    PolygonRegion region = sprite.a;
                    com.badlogic.gdx.graphics.t texture = region.d.l;
                    float[] spriteVertices = sprite.a();
                    int vertexCount = sprite.g.length;
                    short[] regionTriangles = region.c;
                    int triangleCount = region.c.length;
                    if (!target.f) {
                        throw new IllegalStateException("PolygonSpriteBatch.begin must be called before draw.");
                    }
                    short[] triangles = target.b;
                    float[] batchVertices = target.a;
                    // A change of texture switches the batch (which flushes it). If the texture is
                    // the same but the buffers are short of room, the batch is flushed directly,
                    // so the copy below has room.
                    if (texture != target.e) {
                        target.a(texture);
                    } else if (target.d + triangleCount > triangles.length
                               || target.c + vertexCount > batchVertices.length) {
                        target.f();
                    }
                    int triangleIndex = target.d;
                    int vertexIndex = target.c;
                    // Triangle indices are rebased onto the first vertex of this sprite inside the
                    // shared buffer. That is the float offset divided by the stride of 5.
                    int startVertex = vertexIndex / 5;
                    for (int index = 0; index < triangleCount; index++) {
                        triangles[triangleIndex] = (short) (regionTriangles[index] + startVertex);
                        triangleIndex++;
                    }
                    target.d = triangleIndex;
                    System.arraycopy(spriteVertices, 0, batchVertices, vertexIndex, vertexCount);
                    target.c += vertexCount;
                    
                    // The sprite's own tint is restored afterwards, so the temporary tint never
                    // persists between frames.
                    if (tinted) {
                        sprite.a(tint);
                    }
                }
            }
            batch.b();
        }
    }
}
