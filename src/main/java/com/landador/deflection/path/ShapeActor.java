/*
 * An entity component that draws a polygon outline as a one-color sprite and carries attached
 * entities whose Rope components follow its moves, scaling, rotation and fading. getSprite builds
 * the sprite lazily from outline on first use, so outline should be filled before the first
 * transform call. setOrigin records the gap between the requested and actual sprite position, and
 * moveTo and the getters keep that gap. setAlpha adds or removes the shared HitState as alpha
 * crosses zero, using the game that attachGame supplied.
 */
package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.ShortArray;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.pool.GameEventListener;

public class ShapeActor implements Component, GameEventListener
{

    public static final ComponentMapper MAPPER;
    public final FloatArray outline = new FloatArray();
    /**
     * Entities linked to this shape; each one that has a Rope is moved, scaled, rotated and faded
     * along with it.
     */
    public Array attached;
    /**
     * Starts as whatever the shared default color was when the actor was created.
     */
    public Color tint;
    public float offsetX;
    public float offsetY;
    public float alpha;
    /**
     * Shared by all actors; it colors the texture of every sprite built after it is set, and it
     * starts as a copy of black.
     */
    private static Color defaultColor;
    private PolygonRegion region;
    private PolygonSprite sprite;
    private DeflectionGame game;

    private ShapeActor() {
        this.attached = new Array(false, 1, Entity.class);
        this.tint = ShapeActor.defaultColor;
    }

    public static void setDefaultColor(final Color color) {
        ShapeActor.defaultColor = color;
    }

    public final ShapeActor attach(final Entity entity) {
        this.attached.add(entity);
        return this;
    }

    public final ShapeActor setOrigin(final float x, final float y) {
        // getSprite may build the sprite here, so the outline must already be filled.
        final PolygonSprite sprite = this.getSprite();
        sprite.setPosition(x, y);
        // Offsets record how far the sprite lands from the requested position, and moveTo and
        // the position getters build on them.
        this.offsetX = sprite.x - x;
        this.offsetY = sprite.y - y;
        for (int i = 0; i < this.attached.size; ++i) {
            // Only attached entities that have a Rope component are moved; others are skipped.
            final Rope rope = Rope.MAPPER.get(((Entity[])this.attached.items)[i]);
            if (rope != null) {
                rope.originX = x;
                rope.originY = y;
            }
        }
        return this;
    }

    public final ShapeActor moveTo(final float x, final float y) {
        final PolygonSprite sprite = this.getSprite();
        // With an offset of 2 and a move to 10, the sprite goes to 12 and shifts by 12 minus its
        // current x, while ropes get the plain 10.
        final float targetX = this.offsetX + x;
        final float targetY = this.offsetY + y;
        // The shift is worked out from the stored offset, not from x and y directly.
        final float shiftX = targetX - sprite.x;
        final float shiftY = targetY - sprite.y;
        sprite.x += shiftX;
        sprite.y += shiftY;
        // Cached vertices are still valid, so shift them in place instead of rebuilding.
        if (!sprite.dirty) {
            final float[] vertices = sprite.vertices;
            // Vertices are packed five floats each with x and y first, so only those two are
            // shifted.
            for (int i = 0; i < vertices.length; i += 5) {
                vertices[i] += shiftX;
                vertices[i + 1] += shiftY;
            }
        }
        for (int j = 0; j < this.attached.size; ++j) {
            final Rope rope = Rope.MAPPER.get(((Entity[])this.attached.items)[j]);
            if (rope != null) {
                rope.moveTo(x, y);
            }
        }
        return this;
    }

    public final float getX() {
        // The sprite value minus its offset, which is what setOrigin stored.
        return this.getSprite().x - this.offsetX;
    }

    public final float getY() {
        return this.getSprite().y - this.offsetY;
    }

    public final ShapeActor setScale(final float scale) {
        final PolygonSprite sprite = this.getSprite();
        // Ropes get the ratio to the old scale, so going from 2 to 3 scales them by 1.5.
        final float previousScale = sprite.scaleX;
        sprite.scaleX = scale;
        sprite.scaleY = scale;
        // Marks the vertices stale so the sprite recomputes them, which also keeps moveTo from
        // shifting outdated values.
        sprite.dirty = true;
        for (int i = 0; i < this.attached.size; ++i) {
            final Rope rope = Rope.MAPPER.get(((Entity[])this.attached.items)[i]);
            if (rope != null) {
                rope.scale(scale / previousScale);
            }
        }
        return this;
    }

    public final PolygonSprite getSprite() {
        if (this.sprite == null || this.region == null) {
            this.rebuildSprite();
        }
        return this.sprite;
    }

    public final void rebuildSprite() {
        // A 1 by 1 texture in the default color gives the whole polygon that one color, and the
        // pixmap is no longer needed once it is uploaded.
        final Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(ShapeActor.defaultColor);
        pixmap.fill();
        final Texture texture = new Texture(pixmap);
        pixmap.dispose();
        final FloatArray points = this.outline;
        // The triangulator and the region read the whole backing array, so it is trimmed to the
        // exact point count first.
        if (points.items.length != points.size) {
            points.resize(points.size);
        }
        final EarClippingTriangulator triangulator = Pools.obtain(EarClippingTriangulator.class);
        // computeTriangles returns the triangulator's own reusable array, so the indices are
        // copied out, since the triangulator is back in the pool.
        final ShortArray triangles = triangulator.computeTriangles(this.outline.items);
        Pools.free(triangulator);
        final short[] indices = new short[triangles.size];
        System.arraycopy(triangles.items, 0, indices, 0, indices.length);
        // The texture of the region replaced here is this actor's own.
        if (this.region != null) {
            this.region.region.texture.dispose();
        }
        this.region = new PolygonRegion(new TextureRegion(texture), this.outline.items, indices);
        // Reusing an existing sprite keeps its position, scale and rotation; only its region
        // changes.
        if (this.sprite == null) {
            this.sprite = new PolygonSprite(this.region);
        }
        else {
            this.sprite.setRegion(this.region);
        }
    }

    public final ShapeActor setRotation(final float degrees) {
        final PolygonSprite sprite = this.getSprite();
        final Matrix3 transform = Pools.obtain(Matrix3.class);
        // Ropes get only the change in rotation, so going from 30 to 90 degrees turns them by 60
        // about their own origin.
        transform.setToRotation(degrees - sprite.rotation);
        sprite.rotation = degrees;
        sprite.dirty = true;
        for (int i = 0; i < this.attached.size; ++i) {
            final Rope rope = Rope.MAPPER.get(((Entity[])this.attached.items)[i]);
            if (rope != null) {
                rope.applyTransform(rope.originX, rope.originY, transform);
            }
        }
        Pools.free(transform);
        return this;
    }

    // Adds the hit state when the value leaves zero and removes it when it returns to zero.
    public final void setAlpha(final float alpha) {
        // Both flags compare the old and new values with the zero tolerance, so moving between two
        // nonzero values changes no components.
        final boolean becomesZero = !MathUtils.isZero(this.alpha) && MathUtils.isZero(alpha);
        final boolean leavesZero = MathUtils.isZero(this.alpha) && !MathUtils.isZero(alpha);
        if (leavesZero) {
            // The entity is found through the game's item builder; an actor with no entity there
            // still updates its attached entities.
            final Entity entity = this.game.builders.itemBuilder.actorFor(this);
            if (entity != null) {
                entity.add(HitState.INSTANCE);
            }
        }
        else if (becomesZero) {
            final Entity entity = this.game.builders.itemBuilder.actorFor(this);
            if (entity != null) {
                entity.remove(HitState.class);
            }
        }
        this.alpha = alpha;
        for (int i = 0; i < this.attached.size; ++i) {
            final Entity entity = ((Entity[])this.attached.items)[i];
            final Rope rope = Rope.MAPPER.get(entity);
            if (rope != null) {
                // Each rope's alpha follows this value.
                rope.alpha = alpha;
            }
            // Attached entities get the same HitState change as the owning entity.
            if (leavesZero) {
                entity.add(HitState.INSTANCE);
            }
            else if (becomesZero) {
                entity.remove(HitState.class);
            }
        }
    }

    @Override
    public final void attachGame(final DeflectionGame game) {
        // This must run before setAlpha crosses zero, because that path reads the game.
        this.game = game;
    }

    static {
        MAPPER = ComponentMapper.getFor(ShapeActor.class);
        ShapeActor.defaultColor = new Color(Color.BLACK);
    }
}
