package com.landador.deflection.builders;

import aurelienribon.tweenengine.Tween;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.ObjectMap;
import com.landador.deflection.CameraHelper;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.EditMode;
import com.landador.deflection.path.EmptyMarker;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.JointPose;
import com.landador.deflection.path.JumpState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.rope.Geometry;
import com.landador.deflection.rope.RopePath;
import com.landador.deflection.util.tween.Constants;
import com.landador.deflection.util.tween.EaseController;
import com.landador.deflection.util.tween.TweenRunner;

public final class BridgeEditorScreen extends AbstractEntityBuilder {

    public static final int LEFT_HANDLE = 0;
    public static final int RIGHT_HANDLE = 1;

    public DeflectionGame game;

    /**
     * Beam with a strut on each end.
     */
    public Entity beam;
    public Entity strutA;
    public Entity strutB;

    /**
     * Ramps placed along the selected rope; which pair is shown depends on
     * the rope's bounce types.
     */
    public Entity rampA;
    public Entity rampB;
    public Entity rampC;
    public Entity rampD;

    /**
     * Parts laid out along the edge of the view.
     */
    public Entity spring;
    public Entity wedge;
    public Entity lever;

    public Entity beamCopy;
    public Entity hookA;
    public Entity hookB;
    public Entity peg1;
    public Entity peg2;
    public Entity peg3;
    public Entity peg4;
    public Entity springTwo;
    public Entity wedgeTwo;
    public Entity lever2;

    public Entity ropeEnd;
    public Entity ropeStart;
    public Entity pivotLeft;
    public Entity pivotRight;
    public Entity leftHandle;
    public Entity rightHandle;

    /**
     * The left and right handle entities.
     */
    public final Entity[] handles = new Entity[2];

    /**
     * Points of the shape currently being built.
     */
    public final FloatArray pathPoints = new FloatArray();

    /**
     * Whether the handles are updated by selectHandle.
     */
    public boolean active = true;

    private BodyBuilder factory;
    private RopePath curves;
    private float lastZoom;

    Vector3 tmpVector3 = new Vector3();
    Vector2 tmpVector2 = new Vector2();

    /**
     * Maps a shape actor to its entity.
     */
    ObjectMap actorMap;

    public BridgeEditorScreen(Engine engine, DeflectionGame newGame,
            BodyBuilder buildFactory) {
        super(engine);
        game = newGame;
        factory = buildFactory;
        actorMap = new ObjectMap();

        engine.addEntityListener(Family.all(ShapeActor.class).get(), new ItemListener(this));
    }

    public final Entity actorFor(ShapeActor shape) {
    	return (Entity) actorMap.get(shape);
    }

    public final void addCurveToPath(RopePath curve) {
        // Skip the curve's first point when it repeats the last point of the path.
        if (pathPoints.size < 2 || curve.state.pointsA.size < 2 ||
        		!MathUtils.isEqual(pathPoints.items[pathPoints.size-2],curve.state.pointsA.items[0]) ||
				!MathUtils.isEqual(pathPoints.items[pathPoints.size-1],curve.state.pointsA.items[1])) {
        	pathPoints.addAll(curve.state.pointsA);
        } else {
        	// Copies from index 2 onward, dropping exactly one x,y pair; a curve of one point
        	// therefore adds nothing here.
        	pathPoints.addAll(curve.state.pointsA, 2, curve.state.pointsA.size - 2);
        }
    }

    public final Entity createActor() {
        Entity entity = createEntity();

        ShapeActor entityShape = (ShapeActor) getComponent(ShapeActor.class);
        FloatArray pm = pathPoints;
        // The outline is cleared, then filled from pathPoints, so the shape reflects the current
        // path and not any earlier content.
        entityShape.outline.size = 0;
        entityShape.outline.addAll(pm);
        entityShape.rebuildSprite();

        entity.add(entityShape);

        return entity;
    }

    public final void build() {
        // Stored so applyZoom can scale the handles relative to the zoom they were built at.
        lastZoom = game.camera.zoom;

        // Shapes built below use black as their default color.
        ShapeActor.setDefaultColor(new Color(Color.BLACK));

        float ppm = game.gameSettings.screenUnit;

        Rope ropePath = (Rope) getComponent(Rope.class);
        curves = new RopePath(game, ropePath);
        ropePath.timeScale = 0.0F;
        curves.state.active = false;
        ropePath.currentState = BounceType.NOTHING;
        ropePath.previousState = BounceType.NOTHING;

        curves.state.colorEdge = null;
        curves.state.colorHighlight = null;
        curves.state.colorBody = game.gameSettings.shapeColor;
        curves.state.colorFill = game.gameSettings.shapeColor;
        curves.state.colorShadow = game.gameSettings.shapeColor;

        curves.setRadius(10.0F * ppm);
        curves.wrapCircle(2.0F * ppm, ppm, 2.0F);

        // pathPoints is shared scratch space: it is cleared before each new outline, and
        // createActor copies whatever it holds at that moment.
        pathPoints.size = 0;
        pathPoints.addAll(0.0F, ppm, ppm, 2.0F * ppm, ppm, 1.5F * ppm, 3.0F * ppm, 1.5F * ppm, 3.0F * ppm, 2.0F * ppm,
                4.0F * ppm, ppm, 3.0F * ppm, 0.0F, 3.0F * ppm, 0.5F * ppm, ppm, 0.5F * ppm, ppm, 0.0F);

        beam = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.log.get(entity)).withOrigin(2.0F * ppm, ppm).scale(0.6F);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(beam);
            entityShape.attach(entity).setOrigin(2.0F * ppm, ppm).setZoom(game.camera.zoom);
        }
        beamCopy = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.log.get(entity)).withOrigin(2.0F * ppm, ppm).scale(0.6F);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(beamCopy);
            entityShape.attach(entity).setOrigin(2.0F * ppm, ppm).setZoom(game.camera.zoom);
        }
        curves.wrapCircle(3.0F * ppm, 3.0F * ppm, 2.0F);

        pathPoints.size = 0;
        pathPoints.addAll(0.0F, 3.0F * ppm, ppm, 4.0F * ppm, ppm, 3.5F * ppm, 2.5F * ppm, 3.5F * ppm, 2.5F * ppm,
                5.0F * ppm, 2.0F * ppm, 5.0F * ppm, 3.0F * ppm, 6.0F * ppm, 4.0F * ppm, 5.0F * ppm, 3.5F * ppm,
                5.0F * ppm, 3.5F * ppm, 3.5F * ppm, 5.0F * ppm, 3.5F * ppm, 5.0F * ppm, 4.0F * ppm, 6.0F * ppm,
                3.0F * ppm, 5.0F * ppm, 2.0F * ppm, 5.0F * ppm, 2.5F * ppm, 3.5F * ppm, 2.5F * ppm, 3.5F * ppm,
                1.0F * ppm, 4.0F * ppm, 1.0F * ppm, 3.0F * ppm, 0.0F, 2.0F * ppm, 1.0F * ppm, 2.5F * ppm, 1.0F * ppm,
                2.5F * ppm, 2.5F * ppm, 1.0F * ppm, 2.5F * ppm, 1.0F * ppm, 2.0F * ppm, 0.0F, 3.0F * ppm);

        strutA = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.log.get(entity)).withOrigin(3.0F * ppm, 3.0F * ppm).scale(0.6F);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(strutA);
            entityShape.attach(entity).setOrigin(3.0F * ppm, 3.0F * ppm).setZoom(game.camera.zoom);
        }
        hookA = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.log.get(entity)).withOrigin(3.0F * ppm, 3.0F * ppm).scale(0.6F);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(hookA);
            entityShape.attach(entity).setOrigin(3.0F * ppm, 3.0F * ppm).setZoom(game.camera.zoom);
        }
        strutB = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.log.get(entity)).withOrigin(3.0F * ppm, 3.0F * ppm).scale(0.6F);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(strutB);
            entityShape.attach(entity).setOrigin(3.0F * ppm, 3.0F * ppm).setZoom(game.camera.zoom);
        }
        hookB = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.log.get(entity)).withOrigin(3.0F * ppm, 3.0F * ppm).scale(0.6F);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(hookB);
            entityShape.attach(entity).setOrigin(3.0F * ppm, 3.0F * ppm).setZoom(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(4.0F * ppm, 4.5F * ppm, 4.5F * ppm, 4.0F * ppm, 5.0F * ppm, 4.5F * ppm, 4.5F * ppm,
                5.0F * ppm, 4.0F * ppm, 4.5F * ppm, 3.0F * ppm, 3.5F * ppm, 3.5F * ppm, 3.0F * ppm, 4.0F * ppm,
                3.5F * ppm, 3.5F * ppm, 4.0F * ppm, 3.0F * ppm, 3.5F * ppm, 2.5F * ppm, 3.0F * ppm, 2.5F * ppm,
                2.0F * ppm, 3.0F * ppm, 2.5F * ppm, 2.5F * ppm, 3.0F * ppm, 2.5F * ppm, 2.0F * ppm, 3.0F * ppm,
                1.5F * ppm, 3.5F * ppm, ppm, 4.0F * ppm, 1.5F * ppm, 3.5F * ppm, 2.0F * ppm, 3.0F * ppm, 1.5F * ppm,
                4.0F * ppm, 0.5F * ppm, 3.5F * ppm, 0.0F, 5.0F * ppm, 0.0F, 5.0F * ppm, 1.5F * ppm, 4.0F * ppm,
                0.5F * ppm, 2.5F * ppm, 2.0F * ppm, 2.5F * ppm, 3.0F * ppm, 4.0F * ppm, 4.5F * ppm);

        rampA = createActor();
        {
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(rampA);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }
        peg1 = createActor();
        {
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(peg1);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }
        rampB = createActor();
        {
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(rampB);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }
        peg2 = createActor();
        {
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(peg2);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(4.0F * ppm, 4.5F * ppm, 4.5F * ppm, 4.0F * ppm, 5.0F * ppm, 4.5F * ppm, 4.5F * ppm,
                5.0F * ppm, 4.0F * ppm, 4.5F * ppm, 3.0F * ppm, 3.5F * ppm, 3.5F * ppm, 3.0F * ppm, 4.0F * ppm,
                3.5F * ppm, 3.5F * ppm, 4.0F * ppm, 3.0F * ppm, 3.5F * ppm, 2.0F * ppm, 2.5F * ppm, 2.5F * ppm,
                2.0F * ppm, 3.0F * ppm, 2.5F * ppm, 2.5F * ppm, 3.0F * ppm, 2.0F * ppm, 2.5F * ppm, ppm, 1.5F * ppm,
                1.5F * ppm, ppm, 2.0F * ppm, 1.5F * ppm, 1.5F * ppm, 2.0F * ppm, ppm, 1.5F * ppm, 0.5F * ppm, ppm,
                0.0F, 1.5F * ppm, 0.0F, 0.0F, 1.5F * ppm, 0.0F, 0.5F * ppm, ppm, 4.0F * ppm, 4.5F * ppm);

        rampC = createActor();
        {
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(rampC);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }
        peg3 = createActor();
        {
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(peg3);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }
        rampD = createActor();
        {
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(rampD);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }
        peg4 = createActor();
        {
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(peg4);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(0.6F * ppm, 4.0F * ppm, 0.6F * ppm, 4.4F * ppm, 2.0F * ppm, 4.8F * ppm, 3.0F * ppm,
                4.8F * ppm, 4.4F * ppm, 4.4F * ppm, 4.4F * ppm, 4.0F * ppm, 0.6F * ppm, 4.0F * ppm, 0.8F * ppm,
                3.6F * ppm, 1.2F * ppm, 0.0F, 3.8F * ppm, 0.0F, 4.2F * ppm, 3.6F * ppm, 0.8F * ppm, 3.6F * ppm,
                0.6F * ppm, 4.0F * ppm);

        // The outline is taken before the circle is changed, so the circle settings below affect
        // only the attached body.
        spring = createActor();
        curves.setRadius(8.0F * ppm);
        curves.wrapCircle(3.0F * ppm, 3.0F * ppm, 0.5F);
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(spring);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.2F * ppm).setZoom(game.camera.zoom);
        }
        springTwo = createActor();
        curves.setRadius(8.0F * ppm);
        curves.wrapCircle(3.0F * ppm, 2.8F * ppm, 0.5F);
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(springTwo);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.2F * ppm).setZoom(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(0.5F * ppm, ppm, 2.0F * ppm, 2.5F * ppm, 0.5F * ppm, 4.0F * ppm, ppm, 4.5F * ppm,
                2.5F * ppm, 3.0F * ppm, 4.0F * ppm, 4.5F * ppm, 4.5F * ppm, 4.0F * ppm, 3.0F * ppm, 2.5F * ppm,
                4.5F * ppm, ppm, 4.0F * ppm, 0.5F * ppm, 2.5F * ppm, 2.0F * ppm, ppm, 0.5F * ppm, 0.5F * ppm, ppm);

        wedge = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(wedge);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }
        wedgeTwo = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(wedgeTwo);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.5F * ppm).setZoom(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(2.0F * ppm, 0.6F * ppm, 0.5F * ppm, 3.0F * ppm, 2.1F * ppm, 2.2F * ppm, 5.0F * ppm,
                5.0F * ppm, 2.0F * ppm, 0.6F * ppm);
        lever = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(lever);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.2F * ppm).setZoom(game.camera.zoom);
        }
        lever2 = createActor();
        {
            Entity entity = factory.spawn(curves, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(lever2);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.2F * ppm).setZoom(game.camera.zoom);
        }

        curves.setRadius(3.0F * ppm);
        curves.state.colorEdge = game.gameSettings.shapeColor;
        curves.state.colorHighlight = game.gameSettings.shapeColor;
        curves.state.colorBody = null;
        curves.state.colorFill = null;
        curves.state.colorShadow = game.gameSettings.shapeColor;

        new Array<Entity>(true, 14, Entity.class);

        pathPoints.size = 0;
        pathPoints.addAll(2.0F * ppm, 0.0F, 2.0F * ppm, 2.0F * ppm, 0.0F, 7.0F * ppm, 2.0F * ppm, 10.0F * ppm,
                2.0F * ppm, 15.0F * ppm);
        curves.anchorA.set(2.0F * ppm, 15.0F * ppm);
        curves.anchorB.set(4.0F * ppm, 15.0F * ppm);
        curves.initRope();

        curves.wrapAround(ppm, 1.0F, 0);
        // Starts at index 2 to drop the curve's first point, which repeats the last point already
        // added (2, 15 units here); the remaining curve points then continue the outline without a
        // duplicate vertex.
        pathPoints.addAll(curves.state.pointsA, 2, curves.state.pointsA.size - 2);
        pathPoints.addAll(4.0F * ppm, 10.0F * ppm);
        curves.anchorA.set(5.0F * ppm, 10.0F * ppm);
        curves.anchorB.set(6.0F * ppm, 9.0F * ppm);
        curves.initRope();

        curves.placeTip(ppm, 1.0F);
        // Same rule as above: the curve's first point equals the previous anchor, so it is
        // skipped.
        pathPoints.addAll(curves.state.pointsA, 2, curves.state.pointsA.size - 2);
        curves.anchorA.set(6.5F * ppm, 9.0F * ppm);
        curves.anchorB.set(7.5F * ppm, 8.0F * ppm);
        curves.initRope();

        curves.placeTip(ppm, 1.0F);
        // Skips the first point again; anchorA here equals the previous segment's end.
        pathPoints.addAll(curves.state.pointsA, 2, curves.state.pointsA.size - 2);
        curves.anchorA.set(7.5F * ppm, 8.0F * ppm);
        curves.anchorB.set(8.5F * ppm, 7.0F * ppm);
        curves.initRope();

        curves.placeTip(ppm, 1.0F);
        // Skips the repeated first point; the fixed points after it close the outline back down to
        // y = 0.
        pathPoints.addAll(curves.state.pointsA, 2, curves.state.pointsA.size - 2);
        pathPoints.addAll(8.5F * ppm, 5.0F * ppm, 7.0F * ppm, 2.0F * ppm, 7.0F * ppm, 0.0F);

        ropeEnd = createActor();
        ShapeActor ropeEndShape = (ShapeActor) ShapeActor.LOG.get(ropeEnd);
        curves.state.colorEdge = null;
        curves.state.colorHighlight = null;
        curves.state.colorBody = game.gameSettings.shapeColor;
        curves.state.colorFill = game.gameSettings.shapeColor;
        curves.setRadius(16.0F * ppm);
        curves.wrapCircle(4.0F * ppm, 7.0F * ppm, 2.0F);
        ropeEndShape.attach(factory.spawn(curves, null).add(JumpState.INSTANCE));

        // Mirror the path around x = 4 units.
        float mx = 4.0F * ppm;
        // Steps by two because pathPoints holds interleaved x,y pairs; only even indices are x.
        for (int i = 0; i < pathPoints.size; i += 2) {
            // Reflects each x coordinate about mx as 2*mx - x; y values at odd indices are left
            // alone. With mx = 4 units, a point at x = 7 units lands at x = 1 unit, so ropeStart
            // is the mirror image of ropeEnd's outline.
            pathPoints.items[i] = mx + mx - pathPoints.items[i];
        }
        ropeStart = createActor();
        ShapeActor ropeStartShape = (ShapeActor) ShapeActor.LOG.get(ropeStart);
        ropeStartShape.attach(factory.spawn(curves, null).add(JumpState.INSTANCE));

        curves.state.colorEdge = null;
        curves.state.colorHighlight = null;
        curves.state.colorBody = Color.WHITE;
        curves.state.colorFill = Color.WHITE;
        curves.setRadius(2.5F * ppm);

        curves.wrapCircle(3.0F * ppm, 15.0F * ppm, ppm);
        // The origin is set before createBody so the pivot body is centered on its circle.
        curves.state.withOrigin(3.0F * ppm, 15.0F * ppm);
        pivotLeft = factory.spawn(curves, null).add(JumpState.INSTANCE).add(EmptyMarker.INSTANCE);
        // ropeEnd is attached to the pivot after its own body, so it carries both.
        ropeEndShape.attach(pivotLeft);
        ropeEndShape.setOrigin(3.0F * ppm, 15.0F * ppm).setZoom(game.camera.zoom);

        curves.wrapCircle(5.0F * ppm, 15.0F * ppm, ppm);
        curves.state.withOrigin(5.0F * ppm, 15.0F * ppm);
        pivotRight = factory.spawn(curves, null).add(JumpState.INSTANCE).add(EmptyMarker.INSTANCE);
        ropeStartShape.attach(pivotRight);
        ropeStartShape.setOrigin(5.0F * ppm, ppm * 15.0F).setZoom(game.camera.zoom);

        // Handles run from the middle of the view out to its left and right edges.
        Vector2 bottomLeft = Pools.obtain(Vector2.class);
        Vector2 centerRight = Pools.obtain(Vector2.class);
        bottomLeft.set(0.0F, 0.0F);
        // Screen-pixel coordinates, not world ones; integer division halves the height.
        centerRight.set(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 2);

        curves.state.timeScale = 1.0F;
        curves.state.flipped = false;
        curves.state.colorEdge = null;
        curves.state.colorHighlight = null;
        curves.state.colorBody = game.gameSettings.shapeColor;
        curves.state.colorFill = game.gameSettings.shapeColor;
        curves.state.colorShadow = game.gameSettings.shapeColor;
        curves.state.withOrigin((bottomLeft.x + centerRight.x) / 2.0F, centerRight.y);
        curves.anchorA.set(curves.state.originX, curves.state.originY);
        curves.anchorB.set(centerRight.x, centerRight.y);
        curves.initRope();
        // Both handles are built from the same curves object; its colors are changed between the
        // two builds so that each handle gets its own colors.
        rightHandle = factory.spawn(curves, null, false).add(JumpState.INSTANCE).add(HitState.INSTANCE);
        rightHandle.remove(EmptyMarker.class);
        handles[RIGHT_HANDLE] = rightHandle;

        curves.state.colorEdge = game.gameSettings.handleColor;
        curves.state.colorHighlight = game.gameSettings.handleColor;
        curves.state.colorBody = null;
        curves.state.colorFill = null;
        curves.state.colorShadow = game.gameSettings.handleColor;
        curves.anchorA.set(curves.state.originX, curves.state.originY);
        curves.anchorB.set(bottomLeft.x, centerRight.y);
        curves.initRope();
        leftHandle = factory.spawn(curves, null, false).add(JumpState.INSTANCE).add(HitState.INSTANCE);
        leftHandle.remove(EmptyMarker.class);
        handles[LEFT_HANDLE] = leftHandle;

        // Called with 0 at build time, so both handles start collapsed onto the middle point.
        selectHandle(LEFT_HANDLE, 0.0F);
        selectHandle(RIGHT_HANDLE, 0.0F);
        // The pooled vectors are freed only after both handles have been built from them.
        Pools.free(bottomLeft);
        Pools.free(centerRight);
    }

    public final void applyZoom(OrthographicCamera camera) {
        // Keep every shape's zoom in step with the camera.
        ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(beam);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(strutA);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(strutB);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(rampA);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(rampB);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(rampC);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(rampD);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(spring);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(wedge);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(lever);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(beamCopy);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(hookA);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(hookB);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(peg1);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(peg2);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(peg3);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(peg4);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(springTwo);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(wedgeTwo);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(lever2);
        entityShape.setZoom(camera.zoom);

        entityShape = (ShapeActor) ShapeActor.LOG.get(ropeEnd);
        entityShape.setZoom(camera.zoom);
        entityShape = (ShapeActor) ShapeActor.LOG.get(ropeStart);
        entityShape.setZoom(camera.zoom);

        // Handles are scaled by the ratio of zoom change, not the absolute zoom, so lastZoom must
        // be updated every call; going from zoom 1 to 2 gives dz = 2. If lastZoom were left stale,
        // the handles would drift on every call.
        float dz = camera.zoom / lastZoom;
        lastZoom = camera.zoom;
        ((Rope) Rope.log.get(leftHandle)).scale(dz);
        ((Rope) Rope.log.get(rightHandle)).scale(dz);
    }

    /**
     * Returns null when no checked body is within the touch radius of the point. Handles, hooks,
     * pegs and the copies are never considered.
     */
    public final Entity pickNearest(int x, int y) {
        Entity nearest = null;
        // Find which one is the closest.
        float nearestDistance = this.distanceToBody(x, y, strutB);
        // -1 marks "not hit", so only non-negative distances take part; the first hit becomes the
        // current nearest.
        if (!MathUtils.isEqual(nearestDistance, -1)) {
            nearest = strutB;
        } else {
            nearestDistance = -1;
        }
        float distance = this.distanceToBody(x, y, strutA);
        // nearestDistance < 0 means nothing has been hit yet, so the first hit always wins; after
        // that only a strictly closer body replaces it, so ties keep the earlier body.
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = strutA;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, beam);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = beam;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, rampA);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = rampA;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, rampB);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = rampB;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, rampC);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = rampC;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, rampD);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = rampD;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, spring);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = spring;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, lever);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = lever;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, wedge);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            // nearestDistance is not updated here because wedge is the last body checked.
            nearest = wedge;
        }
        return nearest;
    }

    /**
     * Squared world distance from the touch point to the body, or -1 when the
     * body is hidden or not near the touch point on screen.
     */
    private float distanceToBody(int x, int y, Entity body) {
        // Bodies without a HitState are treated as hidden and can never be picked.
        if (HitState.log.get(body) == null) {
            return -1;
        }
        ShapeActor entityShape = (ShapeActor) ShapeActor.LOG.get(body);

        game.camera.project(tmpVector3.set(entityShape.getWidth(), entityShape.getHeight(), 0.0F));
        // project returns y measured from the bottom of the screen, while the touch coordinates
        // count from the top; flipping y puts both in the same space before the near test.
        tmpVector3.y = Gdx.graphics.getHeight() - tmpVector3.y;
        // Check for near.
        if (Geometry.isWithinDistance(
            x, y, tmpVector3.x, tmpVector3.y,
            game.gameSettings.touchRadius)
        ) {
            // Check the actual distance.
            game.camera.unproject(tmpVector3.set(x, y, 0.0F));
            tmpVector2.set(tmpVector3.x, tmpVector3.y);
            float diffX = entityShape.getWidth() - tmpVector2.x;
            float diffY = entityShape.getHeight() - tmpVector2.y;
            // Squared distance is enough for comparing which body is closer and avoids a square
            // root.
            return diffY * diffY + diffX * diffX;
        }
        return -1;
    }

    public final void refresh() {
        EditMode state = (EditMode) this.game.inputScene.editState.getCurrentState();
        // With no edit mode active, nothing is moved or faded.
        if (state == EditMode.NONE) return;
        Rope rope = this.game.inputScene.lineEditor.state;
        // Exactly one of rampA and rampC is shown for the rope's previous bounce type; any other
        // type leaves their visibility unchanged.
        if (rope.previousState == BounceType.REFLECT) {
            fadeShape(rampA, true);
            fadeShape(rampC, false);
        } else if (rope.previousState == BounceType.REFRACT || rope.previousState == BounceType.NOTHING) {
            fadeShape(rampA, false);
            fadeShape(rampC, true);
        }
        // Likewise, exactly one of rampB and rampD is shown for the current bounce type.
        if (rope.currentState == BounceType.REFLECT) {
            fadeShape(rampB, true);
            fadeShape(rampD, false);
        } else if (rope.currentState == BounceType.REFRACT || rope.currentState == BounceType.NOTHING) {
            fadeShape(rampB, false);
            fadeShape(rampD, true);
        }
        ShapeActor shape_beam = (ShapeActor) ShapeActor.LOG.get(beam);
        ShapeActor shape_strutA = (ShapeActor) ShapeActor.LOG.get(strutA);
        ShapeActor shape_strutB = (ShapeActor) ShapeActor.LOG.get(strutB);
        ShapeActor shape_rampA = (ShapeActor) ShapeActor.LOG.get(rampA);
        ShapeActor shape_rampB = (ShapeActor) ShapeActor.LOG.get(rampB);
        ShapeActor shape_rampC = (ShapeActor) ShapeActor.LOG.get(rampC);
        ShapeActor shape_rampD = (ShapeActor) ShapeActor.LOG.get(rampD);
        JointPose pinPose = Pools.obtain(JointPose.class);
        // Pin the first pair of ramps at three quarters of the rope.
        rope.fillPose(pinPose, 0.75f);
        shape_rampA.setRotation(pinPose.angle);
        shape_rampA.translate(pinPose.x, pinPose.y);
        shape_rampC.setRotation(pinPose.angle);
        shape_rampC.translate(pinPose.x, pinPose.y);
        // Pin the beam at the middle of the rope.
        rope.fillPose(pinPose, 0.5f);
        shape_beam.setRotation(pinPose.angle);
        shape_beam.translate(pinPose.x, pinPose.y);
        // Pin the second pair of ramps at a quarter of the rope.
        rope.fillPose(pinPose, 0.25f);
        // This pair uses angleB, unlike the other pinned shapes, which use angleA.
        shape_rampB.setRotation(pinPose.endAngle);
        shape_rampB.translate(pinPose.x, pinPose.y);
        shape_rampD.setRotation(pinPose.endAngle);
        shape_rampD.translate(pinPose.x, pinPose.y);

        // Move the struts to the rope's ends.
        int n;
        // Needs at least two points, which is four floats, so that the first and last points are
        // distinct entries; a shorter rope leaves the struts where they were.
        if ((n = rope.pointsA.size) >= 4) {
            shape_strutA.translate(rope.pointsA.items[0], rope.pointsA.items[1]);
            shape_strutB.translate(rope.pointsA.items[n-2], rope.pointsA.items[n-1]);
        }
        // The pose is returned to the pool only after its last read; reading pinPose after this
        // line would see pooled state.
        Pools.free(pinPose);
        // Show the parts that belong to the current edit mode.
        switch (state) {
        case CREATING:
        {
            fadeShape(beam, true);
            fadeShape(strutB, true);
            fadeShape(strutA, true);
            fadeShape(wedge, true);
            fadeShape(lever, true);
            fadeShape(spring, false);
            break;
        }
        case EDITING:
        {
            fadeShape(beam, true);
            fadeShape(strutB, true);
            fadeShape(strutA, true);
            // In editing mode, the wedge and lever are shown only when the rope is broken.
            fadeShape(wedge, rope.broken);
            fadeShape(lever, rope.broken);
            fadeShape(spring, true);
            break;
        }
        default:
            break;
        }
        // Runs after every refresh, so the handles and part icons follow the current camera.
        layoutHandles();
    }

    /**
     * Positions the handles and the part icons relative to the view's corners.
     */
    public final void layoutHandles() {
        Vector2 min = Pools.obtain(Vector2.class);
        Vector2 max = Pools.obtain(Vector2.class);
        Vector3 iv = Pools.obtain(Vector3.class);
        CameraHelper.fillCornerVectors(game.camera, min, max);
        ((Rope) Rope.log.get(leftHandle)).translate((min.x+max.x)/2f, max.y);
        ((Rope) Rope.log.get(rightHandle)).translate((min.x+max.x)/2f, max.y);

        // Length of one unit in world coordinates.
        game.camera.unproject(iv.set(game.gameSettings.screenUnit, 0.0F, 0.0F));
        // Unprojecting the screen points at x = unitSize and x = 0 and subtracting gives the world
        // length of one unit at the current zoom.
        float pixels = iv.x;
        game.camera.unproject(iv.set(0.0F, 0.0F, 0.0F));
        pixels -= iv.x;
        // Place the parts in a row from the corner.
        float x = max.x - pixels*8;
        float y = max.y - pixels*8;
        // The vectors go back to the pool only after x and y have been read from them.
        Pools.free(iv);
        Pools.free(min);
        Pools.free(max);
        ((ShapeActor) ShapeActor.LOG.get(wedge)).translate(x, y);
        x -= pixels*8;
        ((ShapeActor) ShapeActor.LOG.get(lever)).translate(x, y);
        x -= pixels*8;
        ((ShapeActor) ShapeActor.LOG.get(spring)).translate(x, y);
    }

    public final void deactivateAll() {
        fadeShape(beam, false);
        fadeShape(strutB, false);
        fadeShape(strutA, false);
        fadeShape(rampD, false);
        fadeShape(rampC, false);
        fadeShape(rampB, false);
        fadeShape(rampA, false);
        fadeShape(wedge, false);
        fadeShape(spring, false);
        fadeShape(lever, false);
    }

    public final void fadeShape(Entity entity, boolean active) {
        EaseController ease;
        int channel;
        ShapeActor shape;
        if (active) {
            ease = game.easeController;
            channel = Constants.SHAPE_CHANNEL;
            shape = (ShapeActor) ShapeActor.LOG.get(entity);
            // Removes the shape's running tween first, so repeated calls restart the fade instead
            // of stacking fades.
            ease.removeTween(channel, shape);
            for (int i = 0; i < shape.tweens.size; i++ ) {
                ease.showLine((Entity) shape.tweens.items[i], channel, null);
            }
            // Fade-in our shape.
            TweenRunner tween = Pools.obtain(TweenRunner.class);

            ease.scene.config.getClass();
            Tween fade = Tween.to(
                shape, 1, 0.4f
            ).target(1.0f);
            // HitState is added immediately, so the shape becomes pickable as soon as the fade-in
            // starts rather than when it ends.
            entity.add(HitState.INSTANCE);
            TweenRunner runner = tween.start(fade, ease.scene);
            // runOnStop makes the chained actions run even when the tween is stopped early, so the
            // final visibility state is still reached.
            runner.runOnStop = true;
            runner
            .addCallback(ease.createRemoveAction(shape))
            .addCallback(ease.createHideAction(entity))
            .addCallback(null)
            .launch();
        } else {
            ease = game.easeController;
            channel = Constants.SHAPE_CHANNEL;
            shape = (ShapeActor) ShapeActor.LOG.get(entity);
            // Any tween still running on this shape is removed first, so a fade-out cannot overlap
            // a fade-in still in progress.
            ease.removeTween(channel, shape);
            for (int i = 0; i < shape.tweens.size; i++ ) {
                ease.hideLine((Entity) shape.tweens.items[i], channel, null);
            }
            // Fade-out our shape.
            TweenRunner tween = Pools.obtain(TweenRunner.class);

            ease.scene.config.getClass();
            Tween fade = Tween.to(
                shape, 1, 0.4f
            ).target(0.0f);
            TweenRunner runner = tween.start(fade, ease.scene);
            runner.runOnStop = true;
            runner
            .addCallback(ease.createRemoveAction(shape))
            .addCallback(ease.createShowAction(entity))
            .addCallback(null)
            .launch();
        }
    }

    public static void resetActor(Entity actor) {
        ShapeActor shape = (ShapeActor) ShapeActor.LOG.get(actor);
        for (int i = 0; i < shape.tweens.size; i++ ) {
            Entity ether = (Entity) shape.tweens.items[i];
            ether.add(HitState.INSTANCE);
            Rope eRope = (Rope) Rope.log.get(ether);
            if (eRope != null) {
                // Zeroing timeScale on each rope found; entities without a Rope are only made
                // pickable.
                eRope.timeScale = 0.0F;
            }
        }
        // The actor is made pickable again and its rotation is cleared, along with every entity in
        // its tweens list.
        actor.add(HitState.INSTANCE);
        shape.rotation = 0.0F;
    }

    /**
     * Stretches a handle from the middle of the view towards its side,
     * scaled by the given amount.
     */
    public final void selectHandle(int index, float rotation) {
        // When active is false, the call does nothing, so the handles keep their current shape.
        if (!active) return;
        Vector2 min = Pools.obtain(Vector2.class);
        Vector2 max = Pools.obtain(Vector2.class);
        CameraHelper.fillCornerVectors(this.game.camera, min, max);
        Rope rope = (Rope) Rope.log.get(this.handles[index]);
        this.curves.state.copyFrom(rope);
        float midX = (min.x+max.x)*0.5f;
        this.curves.tangent.set(
        index == LEFT_HANDLE ? min.x : max.x,
        max.y)
        .sub(midX, max.y);
        float length = this.curves.tangent.len();
        this.curves.tangent.nor();
        // Scaling by zero puts anchorA at the middle point, so the handle always starts at the
        // middle of the top edge.
        this.curves.sideA.set(this.curves.tangent).scl(0.0F * length);
        this.curves.anchorA.set(this.curves.sideA).add(midX, max.y);
        // rotation is a fraction of the half-width: 0 collapses the handle onto the middle point,
        // and 1 reaches the view's side.
        this.curves.sideA.set(this.curves.tangent).scl(length * rotation);
        this.curves.anchorB.set(this.curves.sideA).add(midX, max.y);
        this.curves.initRope();
        // The shape is built in the shared curves state and copied back, so curves holds this
        // handle's state afterwards.
        rope.copyFrom(this.curves.state);
        rope.withOrigin(midX, max.y);
        this.game.gameSettings.getClass();
        // Set after copyFrom; if the order were swapped, the copied state would overwrite this
        // time scale.
        rope.timeScale = 0.7f;
        Pools.free(min);
        Pools.free(max);
    }
}
