/*
 * Draws every particle of each entity that has an EffectSystem and no SceneCache, in two
 * sprite-batch passes: glow sprites first, then core sprites on top. While a particle is young,
 * each sprite is coloured from the effect's gradient. The public mode, scale and pivot fields
 * decide how positions are changed before drawing. NONE draws raw positions, PIVOT scales all of
 * them about the pivot, and SCALE gives particles up to a cutoff index their own factor. Nothing
 * is drawn until load has found both sprites in the texture atlas. When a shape renderer has been
 * assigned, hit lines are drawn over the particles afterwards.
 */
package com.landador.deflection.effects2;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.landador.deflection.CameraHelper;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.assets.Loadable;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.PooledColorA;
import com.landador.deflection.path.PooledColorB;
import com.landador.deflection.path.SceneCache;
import com.landador.deflection.ray.Particle;

public class ParticleRenderer extends GameEffectSystem implements Loadable {
    /**
     * Scale factor used by the PIVOT and SCALE paths; in SCALE mode it also sets how many trailing
     * particles keep their raw position.
     */
    public float scale = 1;
    public float pivotX = 0;
    public float pivotY = 0;
    /**
     * Selects the drawing path in render; any value other than NONE and PIVOT also culls particles
     * lying outside the view corners.
     */
    public int mode = ParticleModes.NONE;
    
    private final DeflectionGame game;
    private OrthographicCamera camera;
    SpriteBatch batch;
    ShapeRenderer shapes;
    /**
     * Set only by a load that finds the atlas, and cleared by unload; render draws nothing while
     * it is false.
     */
    private boolean ready;
    
    Sprite particleSprite;
    Sprite glowSprite;
    
    /**
     * Scratch vectors reused on every render call: min and max hold the view corners, and position
     * holds the transformed particle point.
     */
    private Vector2 position;
    private Vector2 min;
    private Vector2 max;
    
    /**
     * transform scales about the pivot and inverseTransform maps points back the other way; both
     * are rebuilt per call in PIVOT mode and per particle in SCALE mode.
     */
    private Matrix3 transform;
    private Matrix3 inverseTransform;
    
    private ParticleRenderer(final DeflectionGame game, SpriteBatch batch,
                            OrthographicCamera camera, byte unused_) {
        super(Family.all(EffectSystem.class).exclude(SceneCache.class).get());
        position = new Vector2();
        min = new Vector2();
        max = new Vector2();
        this.game = game;
        this.batch = batch;
        this.shapes = null;
        this.camera = camera;
        transform = new Matrix3();
        inverseTransform = new Matrix3();
        
        // Registering and then loading at once lets a renderer built after the atlas is loaded
        // draw on its first frame; otherwise ready stays false until a later load succeeds.
        game.assets.register(this);
        load();
    }
    
    public ParticleRenderer(final DeflectionGame game, SpriteBatch batch,
                            OrthographicCamera camera) {
        this(game, batch, camera, (byte)0x0);
    }
    
    @Override public final void render(Entity entity) {
        if (!ready) {
            return;
        }
        
        // In any mode but NONE, a scale equal to 1e-05 within MathUtils' float tolerance skips the
        // whole frame, including the debug lines.
        if (mode != ParticleModes.NONE &&
            MathUtils.isEqual(scale, 1e-05F)) {
            return;
        }
        
        EffectSystem effectSystem = EffectSystem.MAPPER.get(entity);
        
        CameraHelper.fillCornerVectors(camera, min, max);
        
        if (mode == ParticleModes.PIVOT) {
            transform.setToScaling(scale, scale);
            // Translating by pivot/scale − pivot before the scaling sends a point p to pivot +
            // scale·(p − pivot); with scale 0.5 and pivotX 100, x = 200 becomes 150 while x = 100
            // stays put.
            transform.translate(pivotX / scale - pivotX, pivotY / scale - pivotY);
            
            // The inverse carries the view corners the opposite way, into unscaled particle
            // coordinates.
            inverseTransform.set(transform).inv();
            
            min.mul(inverseTransform);
            max.mul(inverseTransform);
        }
        
        final int count = effectSystem.items.size;
        // This is the count of trailing particles that keep the base scale. For example, with
        // scale 0.25 and count 8 it is 2, so the cutoff index is 6.
        final int unscaledCount = (int)(scale * count);
        // In SCALE mode, indices up to and including the cutoff get a per-index factor, and the
        // later ones are drawn at their raw position.
        final int cutoff = count - unscaledCount;
        
        batch.begin();
        
        batch.enableBlending();
        // Glow and core are batched separately because each pass sets its own blend function
        // before drawing.
        batch.setBlendFunction(GL20.GL_ONE_MINUS_SRC_ALPHA);
        {
            Particle particle;
            float factor;
            
            for (int i = 0; i < count; i++) {
                particle = effectSystem.items.items[i];
                // SCALE mode transforms the corners for each particle below, so each particle
                // starts from the view's own.
                if (mode == ParticleModes.SCALE) {
                    CameraHelper.fillCornerVectors(camera, min, max);
                }
                
                // Every mode other than NONE and PIVOT culls against the current view corners.
                if (mode != ParticleModes.NONE && mode != ParticleModes.PIVOT) {
                    if (particle.x < min.x || particle.x > max.x) {
                        continue;
                    }
                    if (particle.y < min.y || particle.y > max.y) {
                        continue;
                    }
                }
                
                position.set(particle.x, particle.y);
                
                if (mode == ParticleModes.SCALE) {
                    // particles up to the cutoff get an index-dependent scale about the pivot
                    if (i <= cutoff) {
                        // The factor grows with the index and reaches 1 at the cutoff: with scale
                        // 0.5 and count 4 the cutoff is 2, and indices 0, 1 and 2 get 0.5, about
                        // 0.667 and 1. The divisor count − i is at least 1 because i stays below
                        // count.
                        factor = (scale * count) / (count - i);
                        
                        transform.setToScaling(factor, factor);
                        transform.translate(pivotX / factor - pivotX,
                                    pivotY / factor - pivotY);
                        
                        inverseTransform.set(transform).inv();
                        
                        position.mul(transform);
                        // min and max are changed in place; the next particle starts again from
                        // the view's corners.
                        min.mul(inverseTransform);
                        max.mul(inverseTransform);
                        
                        // This second test compares the raw particle position with the corners
                        // carried back through this particle's own factor, so it culls in the same
                        // scaled space the point is drawn in.
                        if (particle.x < min.x || particle.x > max.x) {
                            continue;
                        }
                        if (particle.y < min.y || particle.y > max.y) {
                            continue;
                        }
                    }
                } else if (mode == ParticleModes.PIVOT) {
                    // PIVOT applies the single transform built before the loop to every particle.
                    position.mul(transform);
                }
                
                // Load puts the origin at the sprite's centre, so subtracting it centres the
                // sprite on the point.
                glowSprite.setPosition(position.x - glowSprite.getOriginX(),
                             position.y - glowSprite.getOriginY());
                
                // Looked up from the entity that produced the particle and cached on the particle
                // the first time it is drawn.
                if (particle.glowColor == null) {
                    particle.glowColor = PooledColorB.MAPPER
                                                  .get(particle.sourceEntity);
                }
                
                if (particle.age < 1.0F) {
                    // circleOut runs from 100 at age 0 down to 0 at age 1 and falls fastest early
                    // on: age 0.5 gives 100 − 100·√0.75 ≈ 13.4, which floors to index 13. This
                    // means the gradient is read at indices 0 to 100.
                    int index = MathUtils.floor(
                        Interpolation.circleOut.apply(
                            100.0F,
                            0.0F,
                            particle.age));
                    glowSprite.setPackedColor(
                        effectSystem.glowGradient[index]
                    );
                } else {
                    // Ages of 1 or more keep the gradient's first entry.
                    glowSprite.setPackedColor(effectSystem.glowGradient[0]);
                }
                
                glowSprite.draw(batch);
            }
        }
        batch.end();
        
        // The second pass draws the core sprites over the glows. Culling and positioning repeat
        // the glow pass, because the corner vectors and transform are rebuilt per particle.
        batch.begin();
        
        batch.enableBlending();
        batch.setBlendFunction(GL20.GL_ONE);
        {
            Particle particle;
            float factor;
            
            for (int i = 0; i < count; i++) {
                particle = effectSystem.items.items[i];
                if (mode == ParticleModes.SCALE) {
                    CameraHelper.fillCornerVectors(camera, min, max);
                }
                
                if (mode != ParticleModes.NONE && mode != ParticleModes.PIVOT) {
                    if (particle.x < min.x || particle.x > max.x) {
                        continue;
                    }
                    if (particle.y < min.y || particle.y > max.y) {
                        continue;
                    }
                }
                
                position.set(particle.x, particle.y);
                
                if (mode == ParticleModes.SCALE) {
                    if (i <= cutoff) {
                        factor = (scale * count) / (count - i);
                        
                        transform.setToScaling(factor, factor);
                        transform.translate(pivotX / factor - pivotX,
                                    pivotY / factor - pivotY);
                        
                        inverseTransform.set(transform).inv();
                        
                        position.mul(transform);
                        min.mul(inverseTransform);
                        max.mul(inverseTransform);
                        
                        if (particle.x < min.x || particle.x > max.x) {
                            continue;
                        }
                        if (particle.y < min.y || particle.y > max.y) {
                            continue;
                        }
                    }
                } else if (mode != ParticleModes.NONE) {
                    position.mul(transform);
                }
                
                // Cached on the particle the same way as the glow colour; the core pass reads it
                // once the particle reaches age 1.
                if (particle.coreColor == null) {
                    particle.coreColor = PooledColorA.MAPPER.get(particle.sourceEntity);
                }
                
                particleSprite.setPosition(position.x - particleSprite.getOriginX(),
                                 position.y - particleSprite.getOriginY());
                
                if (particle.age < 1.0F) {
                    int index = MathUtils.floor(
                        Interpolation.circleOut.apply(
                            100.0F,
                            0.0F,
                            particle.age));
                    particleSprite.setPackedColor(
                        effectSystem.coreGradient[index]
                    );
                } else {
                    // From age 1 on, the core uses the packed value of the cached colour component
                    // instead of the gradient.
                    particleSprite.setPackedColor(particle.coreColor.packed);
                }
                
                particleSprite.draw(batch);
            }
        }
        batch.end();
        
        // Debug lines are drawn only when a shape renderer has been assigned. Only particles with
        // hitX > -1 get a hit line plus a direction tick 20 units long.
        if (shapes != null) {
            shapes.begin(ShapeType.Line);
            
            for (int i = 0; i < count; i++) {
                Particle particle = effectSystem.items.items[i];
                
                if (particle.hitX > -1.0F) {
                    shapes.setColor(1.0F, 1.0F);
                    shapes.line(particle.x, particle.y,
                             particle.hitX, particle.hitY);
                    shapes.setColor(0.0F, 0.0F);
                    shapes.line(
                        particle.hitX, particle.hitY,
                        particle.hitX + particle.normalX * 20.0F,
                        particle.hitY + particle.normalY * 20.0F);
                }
            }
            
            shapes.setColor(1.0F, 1.0F);
            shapes.end();
        }
    }
    
    @Override public final void load() {
        // Without the atlas the renderer stays inert instead of failing, and load can be run again
        // later.
        if (!game.assets.manager.isLoaded("ui/game-textures.atlas",
                                    TextureAtlas.class)) {
            ready = false;
            return;
        }
        
        TextureAtlas atlas = game.assets.manager.get("ui/game-textures.atlas",
                                         TextureAtlas.class);
        {
            AtlasRegion region;
            
            region = atlas.findRegion("particle");
            particleSprite = new Sprite(region);
            // Both sprites take their scale from game settings and get a centred origin, so they
            // can be placed by their centre.
            particleSprite.setScale(game.gameSettings.particleColorAlpha);
            particleSprite.setOriginCenter();
            
            region = atlas.findRegion("particle-glow");
            glowSprite = new Sprite(region);
            glowSprite.setScale(game.gameSettings.particleGlowAlpha);
            glowSprite.setOriginCenter();
        }
        
        ready = true;
    }
    
    /**
     * Only clears ready; the sprites are kept until the next successful load builds new ones.
     */
    @Override public final void unload() { ready = false; }
}
