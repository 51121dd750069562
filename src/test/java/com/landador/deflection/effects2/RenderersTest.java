/*
 * Launches the game, runs it for five seconds and records the view's corner vectors. The tests
 * then drive a ParticleRenderer and a PolygonSpriteRenderer directly and inspect what reaches
 * their batches. The first counts the sprite draws left after culling in scale mode. The second
 * reads the colour written into the polygon vertices. Each test closes the game afterwards.
 */
package com.landador.deflection.effects2;

import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.launch;
import static com.landador.deflection.GameRun.run;
import static org.junit.Assert.assertEquals;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.landador.deflection.CameraHelper;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.ShapeActor;

import com.landador.deflection.ray.Particle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the renderers hand to their batches, in a launched game. */
@RunWith(RobolectricTestRunner.class)
public class RenderersTest {
    private final Vector2 min = new Vector2(), max = new Vector2();
    private int drawn;

    @Before
    public void setUp() {
        launch();
        run(5000);
        // min and max become the view's lower and upper corners in world units; the tests centre
        // sparks and shapes on their midpoint and place one spark just beyond max.x.
        CameraHelper.fillCornerVectors(game.camera, min, max);
    }

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void inScaleModeEachSparkIsCulledAgainstTheViewByItsOwnScaleInBothPasses() {
        // The sprite's draw only counts calls. It is set as both the glow and the particle sprite,
        // so drawn totals the draws of both passes.
        Sprite counted = new Sprite(new TextureRegion(new Texture(1, 1))) {
            @Override
            public void draw(SpriteBatch batch) {
                drawn++;
            }
        };
        ParticleRenderer renderer = new ParticleRenderer(game, new SpriteBatch(), game.camera);
        renderer.glowSprite = counted;
        renderer.particleSprite = counted;
        renderer.mode = ParticleModes.SCALE;
        renderer.scale = 0.5f;
        renderer.pivotX = (min.x + max.x) / 2;
        renderer.pivotY = (min.y + max.y) / 2;
        Entity portal = game.builders.portalBuilder.sideEntities[0];
        Array<Particle> sparks = ((EffectSystem) EffectSystem.MAPPER.get(portal)).items;
        // Emptied first, so the four sparks fired below are the only ones and sit at indexes 0 to
        // 3.
        sparks.clear();
        for (int i = 0; i < 4; i++) {
            game.rayTracingSystem.fireRay(new Vector2().set(renderer.pivotX, renderer.pivotY), new Vector2().set(0, 10), portal);
        }
        // Three at the pivot, scaled by 0.5, 0.67 and 1; the fourth, unscaled, just right of the view.
        sparks.items[3].x = max.x + 10;
        renderer.render(portal);
        // Three pivot sparks drawn in each of two passes make 6; the fourth, 10 units past max.x
        // and unscaled, is culled in both.
        assertEquals(6, drawn);
    }

    @Test
    public void aShapeIsTintedWhenItsColourDiffersInAnyChannel() {
        PooledEngine engine = new PooledEngine();
        ShapeActor actor = (ShapeActor) engine.createComponent(ShapeActor.class);
        float x = (min.x + max.x) / 2, y = (min.y + max.y) / 2;
        actor.outline.add(x, y);
        actor.outline.add(x + 10, y);
        actor.outline.add(x + 10, y + 10);
        actor.outline.add(x, y + 10);
        // Red against a green tint differs in two channels, so the renderer must write the tint
        // rather than the sprite's colour.
        actor.getSprite().setColor(1, 0, 0, 1);
        actor.tint = new Color(0, 1, 0, 1);
        actor.alpha = 1;
        engine.addEntity(engine.createEntity().add(actor).add(HitState.INSTANCE));
        PolygonSpriteBatch batch = new PolygonSpriteBatch();
        PolygonSpriteRenderer renderer = new PolygonSpriteRenderer(game, batch, game.camera);
        renderer.addedToEngine(engine);
        renderer.update(0f);
        // In libGDX's x, y, colour, u, v vertex layout, index 2 is the first vertex's packed
        // colour, compared here as float bits.
        assertEquals(actor.tint.toFloatBits(), batch.vertices[2], 0f);
    }
}
