/*
 * Draws the polygon sprite of every entity that has a ShapeActor and a HitState, with blending
 * turned off. For each sprite it recomputes the bounding box from the vertex array and skips the
 * sprite when the box misses the camera view. Otherwise it recolours the sprite to the actor's
 * tint for the moment of drawing. The sprite's triangles and vertices are then written straight
 * into the PolygonSpriteBatch buffers instead of going through its draw method, and the sprite's
 * own colour is put back. The entity list is taken when the system is added to an engine.
 */
package com.landador.deflection.effects2;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.landador.deflection.CameraHelper;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.ShapeActor;

public final class PolygonSpriteRenderer extends EffectSystemBase {
    private OrthographicCamera camera;
    private PolygonSpriteBatch batch;
    /**
     * Scratch colour that keeps a copy of the sprite's own colour so it can be restored after
     * drawing.
     */
    private final Color tint = new Color();
    private final DeflectionGame game;
    
    /**
     * Ashley view of the matching entities, filled in by addedToEngine; update needs it set before
     * it runs.
     */
    private ImmutableArray entities;
    
    public PolygonSpriteRenderer(DeflectionGame game, PolygonSpriteBatch batch,
                                         OrthographicCamera camera) {
        this.game = game;
        this.camera = camera;
        this.batch = batch;
    }
    
    @Override public final void addedToEngine(Engine engine) {
        // The family view follows entities as they are added or removed, so fetching it once is
        // enough.
        entities = engine.getEntitiesFor(Family.all(ShapeActor.class, HitState.class)
                            
                            .get());
    }
    
    @Override public final void finish() { /* empty */ }
    
    @Override public final void update(float deltaTime) {
        {
            Entity entity;
            ShapeActor actor;
            PolygonSprite sprite;
            Color originalTint;
            Color targetTint;
            boolean tinted;
            float[] vertices;
            float minX, minY, maxX, maxY, px, py;
            
            // Updating the camera before its combined matrix goes to the batch makes this frame's
            // position and zoom apply.
            camera.update();
            
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            {
                batch.flush();
                // Blending is switched off through the batch field itself after a flush, so every
                // sprite below is drawn opaque.
                batch.blendingEnabled = false;
                
                for (int i = 0; i < entities.array.size; i++) {
                    entity = entities.get(i);
                    
                    actor = ShapeActor.MAPPER.get(entity);
                    
                    sprite = actor.getSprite();
                    
                    vertices = sprite.getVertices();
                    
                    // Vertices take five floats each with x and y first, so the first vertex seeds
                    // the box and the loop steps by 5 from the second one. For (0,0), (10,−2) and
                    // (4,8) the box is at x 0, y −2 with width 10 and height 10.
                    minX = vertices[0];
                    minY = vertices[1];
                    maxX = vertices[0];
                    maxY = vertices[1];
                    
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
                    
                    sprite.bounds.x = minX;
                    sprite.bounds.y = minY;
                    sprite.bounds.width = maxX - minX;
                    sprite.bounds.height = maxY - minY;
                    
                    // A sprite whose box misses the camera's view is skipped before its colour is
                    // touched.
                    if (!CameraHelper.intersectsView(
                        camera,
                        sprite.bounds.x, sprite.bounds.y,
                        sprite.bounds.x + sprite.bounds.width,
                        sprite.bounds.y + sprite.bounds.height)) {
                        continue;
                    }
                    
                    // originalTint is the sprite's own colour object and not a copy, so tint holds
                    // the values that are restored later.
                    originalTint = sprite.color;
                    
                    tint.set(originalTint);
                    
                    targetTint = actor.tint;
                    // Tints are compared channel by channel; only equal colours leave the
                    // sprite untinted.
                    if (!(MathUtils.isEqual(originalTint.r, targetTint.r)
                          && MathUtils.isEqual(originalTint.g, targetTint.g)
                          && MathUtils.isEqual(originalTint.b, targetTint.b)
                          && MathUtils.isEqual(originalTint.a, targetTint.a))) {
                        // The actor's alpha multiplies the tint's alpha: an alpha of 0.5 on a tint
                        // alpha of 0.8 gives 0.4.
                        sprite.setColor(
                            targetTint.r,
                            targetTint.g,
                            targetTint.b,
                            actor.alpha *
                            targetTint.a);
                        tinted = true;
                    } else {
                        tinted = false;
                    }
                    
                    // copy the sprite's vertices and triangles straight into the batch buffers
                    PolygonSpriteBatch target = this.batch;
                    PolygonRegion region = sprite.region;
                    Texture texture = region.region.texture;
                    // The vertices are fetched after the colour change, so the copied floats carry
                    // the tint.
                    float[] spriteVertices = sprite.getVertices();
                    int vertexCount = sprite.vertices.length;
                    short[] regionTriangles = region.triangles;
                    int triangleCount = region.triangles.length;
                    // Writing into the batch buffers is only allowed between begin and end.
                    if (!target.drawing) {
                        throw new IllegalStateException("PolygonSpriteBatch.begin must be called before draw.");
                    }
                    short[] triangles = target.triangles;
                    float[] batchVertices = target.vertices;
                    // A different texture goes through switchTexture; with the same texture the
                    // batch is flushed only when this sprite's triangles or vertices would not fit
                    // in the buffers.
                    if (texture != target.lastTexture) {
                        target.switchTexture(texture);
                    } else if (target.triangleIndex + triangleCount > triangles.length
                               || target.vertexIndex + vertexCount > batchVertices.length) {
                        target.flush();
                    }
                    int triangleIndex = target.triangleIndex;
                    int vertexIndex = target.vertexIndex;
                    // Region triangle indices count from the sprite's first vertex, so each one is
                    // shifted by the vertices already queued: with 40 floats queued, startVertex
                    // is 8 and triangle 0, 1, 2 becomes 8, 9, 10.
                    int startVertex = vertexIndex / 5;
                    for (int index = 0; index < triangleCount; index++) {
                        triangles[triangleIndex] = (short) (regionTriangles[index] + startVertex);
                        triangleIndex++;
                    }
                    target.triangleIndex = triangleIndex;
                    System.arraycopy(spriteVertices, 0, batchVertices, vertexIndex, vertexCount);
                    target.vertexIndex += vertexCount;
                    
                    if (tinted) {
                        // Puts the sprite's own colour back once its tinted vertices have been
                        // copied.
                        sprite.setColor(tint);
                    }
                }
            }
            // Ending the batch draws whatever is still left in its buffers.
            batch.end();
        }
    }
}
