/*
 * Draws the charge indicators and fallen-rope outlines, all in black. For each entity with
 * PooledScalar, StrokeBuilder and HitState, update fills a disc of radius scalar.value at the
 * stroke origin with ShapeRenderer. A second, SpriteBatch pass sweeps a ring from 1.1 to 1.4 times
 * that radius through stroke.charge × 360 degrees, built from quads of a 1×1 black texture. Ropes
 * that also have FallState are then outlined as polylines. Priority 10 places this system after
 * any with a lower priority, since Ashley runs those first.
 */
package com.landador.deflection.effects2;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.landador.deflection.path.FallState;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.PooledScalar;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.StrokeBuilder;

public final class LineRenderer extends EffectSystemBase {
    private final float[] vertices = new float[20];
    private final Matrix3 coarseStep = new Matrix3();
    private final Matrix3 fineStep = new Matrix3();
    private final Vector2 innerPoint = new Vector2();
    private final Vector2 outerPoint = new Vector2();

    private ImmutableArray<Entity> beamEntities;
    private ImmutableArray<Entity> outlineEntities;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private Texture blackTexture;
    private ShapeRenderer shapeRenderer;

    public LineRenderer(OrthographicCamera camera, SpriteBatch batch) {
        this.camera = camera;
        this.batch = batch;

        shapeRenderer = new ShapeRenderer();
        this.priority = 10;

        // A 1×1 black texture lets SpriteBatch draw arbitrary solid quads. The vertex colors are
        // also black, and the UVs cover the whole texel.
        Pixmap pixmap = new Pixmap(1, 1, Format.RGBA8888);
        pixmap.setColor(Color.BLACK);
        pixmap.fill();
        blackTexture = new Texture(pixmap);
        pixmap.dispose();

        float color = Color.BLACK.toFloatBits();

        // Each vertex is five floats: x, y, packed color, u, v
        int idx = 2;
        vertices[idx] = color;
        idx += 5;
        vertices[idx] = color;
        idx += 5;
        vertices[idx] = color;
        idx += 5;
        vertices[idx] = color;
        float tu = 0;
        float tv = 0;
        vertices[3] = tu;
        vertices[4] = tv;
        vertices[8] = tu;
        vertices[9] = tv + 1;
        vertices[13] = tu + 1;
        vertices[14] = tv + 1;
        vertices[18] = tu + 1;
        vertices[19] = tv;

        // setToRotation takes degrees, so most of the arc is built from 5-degree quads and the
        // remainder from 1-degree quads.
        coarseStep.setToRotation(5.0f);
        fineStep.setToRotation(1f);
    }

    @Override
    public final void addedToEngine(Engine engine) {
        beamEntities = engine.getEntitiesFor(Family.all(PooledScalar.class, StrokeBuilder.class, HitState.class).get());
        outlineEntities = engine.getEntitiesFor(Family.all(Rope.class, HitState.class, FallState.class).get());
    }

    @Override
    public final void removedFromEngine() {
    }

    @Override
    public final void update(float deltaTime) {
        camera.update();
        shapeRenderer.setProjectionMatrix(camera.combined);

        shapeRenderer.setColor(Color.BLACK);
        shapeRenderer.begin(ShapeType.Filled);
        for (int i = 0; i < beamEntities.array.size; i++) {
            Entity entity = beamEntities.get(i);
            StrokeBuilder stroke = StrokeBuilder.MAPPER.get(entity);
            PooledScalar scalar = PooledScalar.MAPPER.get(entity);
            shapeRenderer.circle(stroke.originX, stroke.originY, scalar.value, 50);
        }
        shapeRenderer.end();

        batch.begin();
        if (!batch.blendingEnabled) {
            batch.flush();
            batch.blendingEnabled = true;
        }
        for (int i = 0; i < beamEntities.array.size; i++) {
            Entity entity = beamEntities.get(i);
            StrokeBuilder stroke = StrokeBuilder.MAPPER.get(entity);
            PooledScalar scalar = PooledScalar.MAPPER.get(entity);

            // The ring band lies between 1.1 and 1.4 times the disc radius, and it starts on the
            // positive x side of the origin. Both points are reset for each entity, so no rotation
            // carries over between strokes.
            float innerRadius = scalar.value + scalar.value * 0.1f;
            innerPoint.set(innerRadius, 0.0f).add(stroke.originX, stroke.originY);
            outerPoint.set(scalar.value + scalar.value * 0.4f, 0.0f).add(stroke.originX, stroke.originY);

            // Sweep around the origin in coarse steps, finishing with single-degree steps
            int steps = Math.round(stroke.charge * 360) ;
            // Each pass advances j by the degrees it rotates, so the arc covers exactly steps
            // degrees. For example, charge 0.51 gives round(183.6) = 184 steps: 36 coarse quads
            // reach 180, then 4 fine quads finish the arc.
            for (int j = 0; j < steps; j += (steps - j >= 5 ? 5 : 1)) {
                boolean coarse = steps - j >= 5;

                vertices[0] = innerPoint.x;
                vertices[1] = innerPoint.y;

                vertices[5] = outerPoint.x;
                vertices[6] = outerPoint.y;

                // Points are rotated about the stroke origin by moving to it, rotating, and moving
                // back. The far corners of one quad become the near corners of the next, so the
                // quads join without gaps.
                outerPoint.sub(stroke.originX, stroke.originY).mul(coarse ? coarseStep : fineStep).add(stroke.originX, stroke.originY);
                innerPoint.sub(stroke.originX, stroke.originY).mul(coarse ? coarseStep : fineStep).add(stroke.originX, stroke.originY);

                vertices[10] = outerPoint.x;
                vertices[11] = outerPoint.y;

                vertices[15] = innerPoint.x;
                vertices[16] = innerPoint.y;

                batch.draw(blackTexture, vertices, 0, 20);
            }
        }
        batch.end();

        // The shape renderer keeps the black color and camera projection set above. polyline takes
        // the float count, which is twice the number of points.
        if (outlineEntities.array.size > 0) {
            shapeRenderer.begin(ShapeType.Line);
            for (int i = 0; i < outlineEntities.array.size; i++) {
                Entity entity = outlineEntities.get(i);
                Rope rope = Rope.MAPPER.get(entity);
                shapeRenderer.polyline(rope.linePoints.items, rope.linePoints.size);
            }

            shapeRenderer.end();
        }
    }
}
