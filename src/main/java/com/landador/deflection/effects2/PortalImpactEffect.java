/*
 * Draws one sprite per cached impact entry at each stroke's origin, rotated by the entry's angle
 * and tinted from its owner's impactGradient according to the entry's age. processEntity runs once
 * per matching entity and begins and ends the batch itself. load builds the scaled sprite from the
 * atlas region and sets ready; until then, and after unload, nothing is drawn.
 */
package com.landador.deflection.effects2;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.assets.Loadable;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.PoolEntry;
import com.landador.deflection.path.SceneCache;
import com.landador.deflection.path.StrokeBuilder;

public final class PortalImpactEffect extends GameEffectSystem implements Loadable {
    private final DeflectionGame game;
    private boolean ready;
    Sprite sprite;
    private float scale;
    private float halfHeight;
    SpriteBatch batch;

    public PortalImpactEffect(DeflectionGame game, SpriteBatch batch) {
        super(Family.all(EffectSystem.class, StrokeBuilder.class, SceneCache.class).get());

        this.game = game;
        this.batch = batch;
        game.assets.register(this);
        load();
    }

    @Override
    public final void processEntity(Entity entity) {
        if (!ready) {
            return;
        }

        StrokeBuilder stroke = StrokeBuilder.MAPPER.get(entity);
        SceneCache cache = SceneCache.MAPPER.get(entity);

        batch.begin();
        batch.enableBlending();
        batch.setBlendFunction(GL20.GL_ONE_MINUS_SRC_ALPHA);

        int count = cache.impacts.size;
        for (int i = 0; i < count; i++) {
            PoolEntry entry = cache.impacts.items[i];

            // The sprite's origin sits 2 texels in from its left edge at half height, so this
            // position puts that point on the stroke origin, and the rotation turns the sprite
            // about it.
            sprite.setPosition(stroke.originX - 2.0f, stroke.originY - halfHeight);
            // Sprite rotation comes from the entry's angle.
            sprite.setRotation(entry.angle);

            // Older entries pick later frames
            float t = entry.age / 3.0f;
            // circleIn eased over 1 − t maps age to an index between 0 and 100. Age 0 gives index
            // 0, age 1.5 gives 1 − √0.75 ≈ 0.134, so 100 − 13.4 floors to 86, and age 3 gives 100.
            // impactGradient therefore needs at least 101 entries for ages from 0 to 3.
            int index = MathUtils.floor(Interpolation.circleIn.apply(100.0f, 0.0f, 1 - t));

            sprite.setPackedColor(entry.owner.impactGradient[index]);

            sprite.draw(batch);
        }

        batch.end();
    }

    @Override
    public final void load() {
        if (game.assets.manager.isLoaded("ui/game-textures.atlas", TextureAtlas.class)) {
            TextureAtlas atlas = game.assets.manager.get("ui/game-textures.atlas", TextureAtlas.class);
            TextureRegion region = atlas.findRegion("portal-impact");

            // Scales the sprite so that its width less 4 texels spans portalRadius. For example, a
            // region 68 texels wide and a radius of 32 give a scale of 0.5.
            scale = game.gameSettings.portalRadius / (float) (region.regionWidth - 4);

            sprite = new Sprite(region);
            // regionHeight / 2 is integer division, and halfHeight below is taken from the
            // unscaled sprite height to match this origin in processEntity.
            sprite.setOrigin(2.0f, region.regionHeight / 2);
            sprite.setScale(scale);

            halfHeight = sprite.getHeight() / 2;

            ready = true;
        } else {
            ready = false;
        }
    }

    @Override
    public final void unload() {
        ready = false;
    }
}
