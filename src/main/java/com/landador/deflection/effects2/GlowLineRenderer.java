/*
 * Draws each visible rope's glow band and, when enabled, its scrolling interference band on the
 * left and right sides, as textured quads through the shared SpriteBatch, with extra fans for
 * start and end caps. update culls ropes against the camera, then per side calls drawGlow (which
 * calls drawCap) and drawInterference. These methods all rewrite the one 20-float vertices array
 * and reuse the color, linePoint and edgePoint scratch objects, so each quad is fully rebuilt
 * before it is drawn. When mode is not NONE, the points of active ropes pass through
 * applyTransform, which scales them about the pivot. Nothing is drawn until load has found the
 * atlas.
 */
package com.landador.deflection.effects2;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.assets.Loadable;
import com.landador.deflection.path.EmptyMarker;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.ray.BounceType;

public class GlowLineRenderer extends EffectSystemBase implements Loadable {
    /**
     * One quad of four vertices, five floats each: x, y, packed color, u, v. Vertices 0 and 3 sit
     * on the line and vertices 1 and 2 on the edge.
     */
    private final float[] vertices = new float[20];
    private final DeflectionGame game;

    /**
     * V offsets into the interference texture, moved in opposite directions each frame.
     * drawInterference uses A for NOTHING, REFRACT and STRIKE_PORTAL bounces and B for every other
     * bounce type.
     */
    float scrollOffsetA;
    float scrollOffsetB;

    private ImmutableArray<Entity> lines;
    ShapeRenderer shapeRenderer;
    private Texture glowTexture;
    private float glowU1, glowU2;
    private float glowV1, glowV2;
    /**
     * Largest point width met so far in drawGlow and drawCap. It only grows, and it is shared by
     * all ropes and frames, so the focus threshold depends on ropes drawn earlier.
     */
    private float maxWidthSeen;

    /**
     * Set in load from the interference region: scrollRange is half its V extent, taken as v minus
     * v2, and scrollMin is the V midpoint.
     */
    private float scrollMin;
    private float scrollRange;
    /**
     * Also set in load: interferenceSpan is half the region's U width and interferenceMid its U
     * midpoint. They bound the u wrap in drawInterference.
     */
    private float interferenceSpan;
    private  float interferenceMid;

    private Texture interferenceTexture;
    private float interferenceU1, interferenceU2;
    private float interferenceV1, interferenceV2;


    OrthographicCamera camera;
    private SpriteBatch batch;
    private final Vector2 linePoint = new Vector2();
    private final Vector2 edgePoint = new Vector2();
    private boolean ready;



    /**
     * NONE leaves points untouched. FOCUS, or any other value, sends the points of active ropes
     * through applyTransform, which uses pivotX, pivotY and scale.
     */
    public int mode = ParticleModes.NONE;
    public float pivotX = 0;
    public float pivotY = 0;
    public float scale = 1;

    private Matrix3 transform = new Matrix3();
    private Color color = new Color();

    public GlowLineRenderer(DeflectionGame game, SpriteBatch batch, OrthographicCamera camera) {
        super();

        this.game = game;
        this.camera = camera;

        this.shapeRenderer = new ShapeRenderer();
        this.batch = batch;

        float white = Color.WHITE.toFloatBits();
        vertices[2] = white;
        vertices[2 + 5 + 5 + 5] = white;

        // Registered with the asset holder and loaded at once. If the atlas is not loaded yet,
        // ready stays false and update draws nothing.
        game.assets.register(this);
        load();
    }

    @Override
    public final void addedToEngine(Engine engine) {
        // Ropes carrying EmptyMarker are left out even when they have Rope and HitState.
        lines = engine.getEntitiesFor(
                Family
                        .all(Rope.class, HitState.class)
                        .exclude(EmptyMarker.class)
                        .get());
    }

    @Override
    public final void removedFromEngine() {

    }

    @Override
    public final void update(float deltaTime) {
        if (!ready) {
            return;
        }

        camera.update();

        batch.begin();
        batch.enableBlending();
        batch.setBlendFunction(GL20.GL_ONE);
        // Java's % keeps the sign of deltaTime * 0.1, so the step is never negative and is smaller
        // in size than scrollRange, whatever scrollRange's sign.
        final float scrollStep = (deltaTime * 0.1f) % scrollRange;

        scrollOffsetA = scrollOffsetA - scrollStep;
        scrollOffsetB = scrollOffsetB + scrollStep;

        if (scrollOffsetA  < scrollMin) {
            scrollOffsetA -= scrollRange;
        }

        if (scrollOffsetB > interferenceV2) {
            scrollOffsetB += scrollRange;
        }

        for (int i = 0; i < lines.array.size; i++) {
            Entity line = lines.get(i);
            Rope rope = Rope.MAPPER.get(line);

            // Ropes whose bounding box misses the camera view are skipped before any vertex work.
            if (!game.cameraHelper.intersectsView(camera, rope.minX, rope.minY, rope.maxX, rope.maxY)) {
                continue;
            }

            // With a mode set, an active rope is skipped when scale equals 0.00001 within
            // MathUtils' default tolerance, since the transform would shrink it almost onto the
            // pivot.
            if (mode != ParticleModes.NONE && rope.active && MathUtils.isEqual(scale, 0.00001f)) {
                continue;
            }

            // A side is drawn only when its interference color is set, and this gate covers the
            // glow and caps too. The interference band is added on top only when showInterference
            // is true.
            if (rope.leftInterferenceColor != null) {
                drawGlow(rope, true);
                if (rope.showInterference) {
                    drawInterference(rope, true);
                }
            }

            if (rope.rightInterferenceColor != null) {
                drawGlow(rope, false);
                if (rope.showInterference) {
                    drawInterference(rope, false);
                }
            }
        }

        batch.end();
    }

    private void drawInterference(Rope rope, boolean front) {
        float[] linePoints, edgePoints;
        BounceType type;
        float u1, u2, v1, v2;

        if (front) {
            color.set(rope.leftInterferenceColor);
            linePoints = rope.linePoints.items;
            edgePoints = rope.leftInterferenceEdge.items;
            type = rope.leftBounce;
        } else {
            color.set(rope.rightInterferenceColor);
            linePoints = rope.linePoints.items;
            edgePoints = rope.rightInterferenceEdge.items;
            type = rope.rightBounce;
        }

        color.a *= rope.alpha;
        vertices[2 + 5] = color.toFloatBits();
        vertices[2 + 5 + 5] = color.toFloatBits();

        // The bounce type chooses the scroll offset, and with it the scroll direction. Each quad
        // then spans v1 at its line vertices and v2 at its edge vertices.
        switch (type) {
            default:
                v1 = scrollOffsetB;
                v2 = scrollOffsetB + scrollRange;
                break;
            case NOTHING:
            case REFRACT:
            case STRIKE_PORTAL:
                v1 = scrollOffsetA;
                v2 = scrollOffsetA + scrollRange;
                break;
        }

        // From here the edge vertices carry the interference color with alpha 0, while the line
        // vertices get white times the rope alpha, so the band fades out toward the edge.
        color.a = 0;

        vertices[4] = v1;
        vertices[4 + 5] = v2;
        vertices[4 + 5 + 5] = v2;
        vertices[4 + 5 + 5 + 5] = v1;

        vertices[2 + 5] = color.toFloatBits();
        vertices[2 + 5 + 5] = color.toFloatBits();

        color.set(Color.WHITE);
        color.a *= rope.alpha;
        vertices[2] = color.toFloatBits();
        vertices[2 + 5 + 5 + 5] = color.toFloatBits();


        // Texture advance per segment: the interference width scaled by the rope's segment length
        // over the configured interference length.
        float uStep = (interferenceSpan * rope.segmentLength) /  game.gameSettings.interferenceLength;

        // Running texture offset, advanced by one step per segment
        u1 = interferenceU1 - uStep;

        // In FOCUS mode, points narrower than this are scaled. For example, maxWidthSeen 10 and
        // scale 0.5 give a threshold of 5.
        final float widthThreshold = maxWidthSeen - (scale * maxWidthSeen);

        float thickA, thickB;
        thickA = rope.pointWidths.items[0];

        linePoint.set(linePoints[0], linePoints[1]);
        edgePoint.set(edgePoints[0], edgePoints[1]);

        // The transform is built from the first point's width and applied to both the line point
        // and its edge point, so each pair moves together.
        if (mode != ParticleModes.NONE && rope.active) {
            applyTransform(thickA, widthThreshold);

            edgePoint.mul(transform);
            linePoint.mul(transform);
        }

        int count = rope.linePoints.size;
        int index = 1;
        // Each pass draws the segment from point index - 1 to point index, reading x, y pairs. The
        // edge array must be at least as long as linePoints, and pointWidths must have one entry
        // per point.
        for (int i = 2; i < count; i += 2, index++) {
            u1 += uStep;
            // Worked wrap: U1 0, U2 0.2 give span 0.1 and mid 0.1. With uStep 0.025, u1 runs 0,
            // 0.025 … 0.1, then 0.125 exceeds mid and drops to 0.025. u2 therefore stays within
            // the region while uStep is at most interferenceSpan.
            if (u1 > interferenceMid) {
                u1 -= interferenceSpan;
            }
            u2 = u1 + uStep;

            vertices[3] = u1;
            vertices[3 + 5] = u1;
            vertices[3 + 5 + 5] = u2;
            vertices[3 + 5 + 5 + 5] = u2;

            vertices[0] = linePoint.x;
            vertices[1] = linePoint.y;
            vertices[0 + 5] = edgePoint.x;
            vertices[1 + 5] = edgePoint.y;

            linePoint.set(linePoints[i], linePoints[i + 1]);
            edgePoint.set(edgePoints[i], edgePoints[i + 1]);

            thickB = rope.pointWidths.items[index];

            if (mode != ParticleModes.NONE && rope.active) {
                applyTransform(thickB, widthThreshold);

                edgePoint.mul(transform);
                linePoint.mul(transform);
            }

            vertices[0 + 5 + 5] = edgePoint.x;
            vertices[1 + 5 + 5] = edgePoint.y;

            vertices[0 + 5 + 5 + 5] = linePoint.x;
            vertices[1 + 5 + 5 + 5] = linePoint.y;

            batch.draw(interferenceTexture, vertices, 0, 20);
        }
    }

    /**
     * Fans a cap out from the line's first point (head) or last point. Each quad puts both line
     * vertices on that end point and its two edge vertices on consecutive cap points, so it draws
     * as a triangle.
     */
    private void drawCap(Rope rope, boolean front, boolean head) {
        float[] capPoints;
        FloatArray cap;
        float x, y;

        if (head) {
            x = rope.linePoints.items[0];
            y = rope.linePoints.items[1];
        } else {
            x = rope.linePoints.items[rope.linePoints.size - 2];
            y = rope.linePoints.items[rope.linePoints.size - 1];
        }

        if (front) {
            cap = head ? rope.leftStartCap : rope.leftEndCap;
            color.set(rope.leftGlowColor);
        } else {
            cap = head ? rope.rightStartCap : rope.rightEndCap;
            color.set(rope.rightGlowColor);
        }
        capPoints = cap.items;

        color.a *= rope.alpha;
        vertices[2 + 5] = color.toFloatBits();
        vertices[2 + 5 + 5] = color.toFloatBits();

        color.set(rope.lineColor);
        color.a *= rope.alpha;

        vertices[2] = color.toFloatBits();
        vertices[2 + 5 + 5 + 5] = color.toFloatBits();

        // The whole glow region is stretched over every quad: u runs from U1 to U2 along the
        // segment, and v runs from V2 on the line side to V1 on the edge side.
        vertices[3] = glowU1;
        vertices[4] = glowV2;

        vertices[3 + 5] = glowU1;
        vertices[4 + 5] = glowV1;

        vertices[3 + 5 + 5] = glowU2;
        vertices[4 + 5 + 5] = glowV1;

        vertices[3 + 5 + 5 + 5] = glowU2;
        vertices[4 + 5 + 5 + 5] = glowV2;

        final float widthThreshold = maxWidthSeen - (scale * maxWidthSeen);

        float thickA, thickB;
        thickA = rope.pointWidths.items[0];

        // The cap fans out from the line's end point
        linePoint.set(x, y);
        edgePoint.set(capPoints[0], capPoints[1]);

        if (mode != ParticleModes.NONE && rope.active) {
            applyTransform(thickA, widthThreshold);

            edgePoint.mul(transform);
            linePoint.mul(transform);
        }

        int count = cap.size;
        int index = 1;
        for (int i = 2; i < count; i += 2, index++) {
            vertices[0] = linePoint.x;
            vertices[1] = linePoint.y;
            vertices[0 + 5] = edgePoint.x;
            vertices[1 + 5] = edgePoint.y;

            linePoint.set(x, y);
            edgePoint.set(capPoints[i], capPoints[i + 1]);

            // Widths are read by cap point index, starting at 0, so pointWidths needs at least as
            // many entries as the cap has points.
            thickB = rope.pointWidths.items[index];
            if (thickB > maxWidthSeen) {
                maxWidthSeen = thickB;
            }

            if (mode != ParticleModes.NONE && rope.active) {
                applyTransform(thickB, widthThreshold);

                edgePoint.mul(transform);
                linePoint.mul(transform);
            }

            vertices[0 + 5 + 5] = edgePoint.x;
            vertices[1 + 5 + 5] = edgePoint.y;

            vertices[0 + 5 + 5 + 5] = linePoint.x;
            vertices[1 + 5 + 5 + 5] = linePoint.y;

            batch.draw(glowTexture, vertices, 0, 20);
        }
    }

    /**
     * Draws the glow band as one quad per line segment. The line vertices get the line color and
     * the edge vertices the side's glow color, both multiplied by the rope alpha. Any non-empty
     * caps on the same side follow.
     */
    private void drawGlow(Rope rope, boolean front) {
        float[] points = rope.linePoints.items;
        float[] edgePoints;

        if (front) {
            edgePoints = rope.leftGlowEdge.items;
            color.set(rope.leftGlowColor);
        } else {
            edgePoints = rope.rightGlowEdge.items;
            color.set(rope.rightGlowColor);
        }

        color.a *= rope.alpha;
        vertices[2 + 5] = color.toFloatBits();
        vertices[2 + 5 + 5] = color.toFloatBits();

        color.set(rope.lineColor);
        color.a *= rope.alpha;

        vertices[2] = color.toFloatBits();
        vertices[2 + 5 + 5 + 5] = color.toFloatBits();

        vertices[3] = glowU1;
        vertices[4] = glowV2;

        vertices[3 + 5] = glowU1;
        vertices[4 + 5] = glowV1;

        vertices[3 + 5 + 5] = glowU2;
        vertices[4 + 5 + 5] = glowV1;

        vertices[3 + 5 + 5 + 5] = glowU2;
        vertices[4 + 5 + 5 + 5] = glowV2;

        // Computed once per call, so a larger width found in the loop below only shifts the
        // threshold from the next call on.
        final float widthThreshold = maxWidthSeen - (scale * maxWidthSeen);
        float thickA, thickB;
        thickA = rope.pointWidths.items[0];

        linePoint.set(points[0], points[1]);
        edgePoint.set(edgePoints[0], edgePoints[1]);

        if (mode != ParticleModes.NONE && rope.active) {
            applyTransform(thickA, widthThreshold);

            edgePoint.mul(transform);
            linePoint.mul(transform);
        }

        int count = rope.linePoints.size;
        int index = 1;
        for (int i = 2; i < count; i += 2, index++) {
            vertices[0] = linePoint.x;
            vertices[1] = linePoint.y;
            vertices[0 + 5] = edgePoint.x;
            vertices[1 + 5] = edgePoint.y;

            linePoint.set(points[i], points[i + 1]);
            edgePoint.set(edgePoints[i], edgePoints[i + 1]);

            thickB = rope.pointWidths.items[index];
            if (thickB > maxWidthSeen) {
                maxWidthSeen = thickB;
            }

            if (mode != ParticleModes.NONE && rope.active) {
                applyTransform(thickB, widthThreshold);

                edgePoint.mul(transform);
                linePoint.mul(transform);
            }

            vertices[0 + 5 + 5] = edgePoint.x;
            vertices[1 + 5 + 5] = edgePoint.y;

            vertices[0 + 5 + 5 + 5] = linePoint.x;
            vertices[1 + 5 + 5 + 5] = linePoint.y;

            batch.draw(glowTexture, vertices, 0, 20);
        }

        if (front) {
            if (rope.leftStartCap.size > 0) {
                drawCap(rope, true, true);
            }

            if (rope.leftEndCap.size > 0) {
                drawCap(rope, true, false);
            }
        } else {
            if (rope.rightStartCap.size > 0) {
                drawCap(rope, false, true);
            }

            if (rope.rightEndCap.size > 0) {
                drawCap(rope, false, false);
            }
        }
    }

    /**
     * transform is the scaling times the translation, which maps p to pivot + s × (p − pivot), a
     * scale about the pivot. For example, with s 0.5, pivot (10, 0) and p (20, 0): translating
     * adds 10 to give 30, and scaling gives 15, which is 10 + 0.5 × 10.
     */
    private void applyTransform(float width, float max) {
        if (mode == ParticleModes.FOCUS) {
            // Worked case: maxWidthSeen 10 and scale 0.5 give max 5. Width 0 gives s 0.5, width 4
            // gives 5/6 ≈ 0.83, and width 6 is not below 5, so it stays at 1. Narrower points are
            // pulled harder toward the pivot.
            if (width < max) {
                // A width equal to the maximum would divide by zero; the outer test keeps widths
                // below it, so s stays between scale and 1.
                float s = maxWidthSeen * scale / (maxWidthSeen - width);

                transform
                        .setToScaling(s, s)
                        .translate((pivotX / s) - pivotX, (pivotY / s) - pivotY);
            } else {
                transform.setToScaling(1.0f, 1.0f);
            }
        } else {
            // Every mode other than FOCUS scales all points of active ropes by scale itself,
            // whatever their width.
            transform
                    .setToScaling(scale, scale)
                    .translate((pivotX / scale) - pivotX, (pivotY / scale) - pivotY);
        }
    }

    @Override
    public final void load() {
        // Both regions come from the same atlas. ready becomes true only when the atlas is loaded,
        // and unload just clears ready, so update stops before touching the cached texture fields.
        if (game.assets.manager.isLoaded("ui/game-textures.atlas", TextureAtlas.class)) {
            TextureAtlas atlas = game.assets.manager.get("ui/game-textures.atlas", TextureAtlas.class);
            TextureRegion glowSprite = atlas.findRegion("half-line-glow");

            glowTexture = glowSprite.texture;
            glowU1 = glowSprite.u;
            glowV1 = glowSprite.v;
            glowU2 = glowSprite.u2;
            glowV2 = glowSprite.v2;

            TextureRegion interferenceSprite = atlas.findRegion("half-line-interference");

            interferenceTexture = interferenceSprite.texture;
            interferenceU1 = interferenceSprite.u;
            interferenceV1 = interferenceSprite.v;
            interferenceU2 = interferenceSprite.u2;
            interferenceV2 = interferenceSprite.v2;

            // These keep u1 in the first half of the interference region, which lets u2 = u1 +
            // uStep reach into the second half without leaving the region.
            interferenceSpan = (interferenceU2 - interferenceU1) * 0.5f;
            interferenceMid = (interferenceU1 + interferenceU2) * 0.5f;

            scrollRange = (interferenceV1-interferenceV2) * 0.5f;
            scrollMin = (interferenceV2 + interferenceV1) * 0.5f;

            // Both scroll offsets start at the region's v2, and update moves them apart from
            // there.
            scrollOffsetA = interferenceV2;
            scrollOffsetB = interferenceV2;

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
