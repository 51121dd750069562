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

    public static final int LEFT_BAR = 0;
    public static final int RIGHT_BAR = 1;

    public DeflectionGame game;

    /**
     * The handles that drag the selected rope's arc, head and tail.
     */
    public Entity arcHandle;
    public Entity headHandle;
    public Entity tailHandle;

    /**
     * Buttons placed along the selected rope that make one side refract or reflect; which pair is
     * shown depends on the rope's bounce types.
     */
    public Entity rightRefractButton;
    public Entity leftRefractButton;
    public Entity rightReflectButton;
    public Entity leftReflectButton;

    /**
     * Buttons laid out along the edge of the view.
     */
    public Entity deleteButton;
    public Entity cancelButton;
    public Entity applyButton;

    public Entity arcHandleCopy;
    public Entity headHandleCopy;
    public Entity tailHandleCopy;
    public Entity rightRefractButtonCopy;
    public Entity leftRefractButtonCopy;
    public Entity rightReflectButtonCopy;
    public Entity leftReflectButtonCopy;
    public Entity deleteButtonCopy;
    public Entity cancelButtonCopy;
    public Entity applyButtonCopy;

    public Entity leftHand;
    public Entity rightHand;
    public Entity leftFingertip;
    public Entity rightFingertip;
    public Entity leftChargeBar;
    public Entity rightChargeBar;

    /**
     * The left and right charge bar entities.
     */
    public final Entity[] chargeBars = new Entity[2];

    /**
     * Points of the shape currently being built.
     */
    public final FloatArray pathPoints = new FloatArray();

    /**
     * Whether the charge bars are updated by setChargeBar.
     */
    public boolean chargeBarsActive = true;

    private BodyBuilder bodyBuilder;
    private RopePath path;
    private float lastZoom;

    Vector3 tmpVector3 = new Vector3();
    Vector2 tmpVector2 = new Vector2();

    /**
     * Maps a shape actor to its entity.
     */
    ObjectMap actorMap;

    public BridgeEditorScreen(Engine engine, DeflectionGame game,
            BodyBuilder bodyBuilder) {
        super(engine);
        this.game = game;
        this.bodyBuilder = bodyBuilder;
        actorMap = new ObjectMap();

        engine.addEntityListener(Family.all(ShapeActor.class).get(), new ItemListener(this));
    }

    public final Entity actorFor(ShapeActor shape) {
    	return (Entity) actorMap.get(shape);
    }

    public final void addCurveToPath(RopePath curve) {
        // Skip the curve's first point when it repeats the last point of the path.
        if (pathPoints.size < 2 || curve.state.linePoints.size < 2 ||
        		!MathUtils.isEqual(pathPoints.items[pathPoints.size-2],curve.state.linePoints.items[0]) ||
				!MathUtils.isEqual(pathPoints.items[pathPoints.size-1],curve.state.linePoints.items[1])) {
        	pathPoints.addAll(curve.state.linePoints);
        } else {
        	// Copies from index 2 onward, dropping exactly one x,y pair; a curve of one point
        	// therefore adds nothing here.
        	pathPoints.addAll(curve.state.linePoints, 2, curve.state.linePoints.size - 2);
        }
    }

    public final Entity createActor() {
        Entity entity = createEntity();

        ShapeActor entityShape = (ShapeActor) createComponent(ShapeActor.class);
        // The outline is cleared, then filled from pathPoints, so the shape reflects the current
        // path and not any earlier content.
        entityShape.outline.size = 0;
        entityShape.outline.addAll(pathPoints);
        entityShape.rebuildSprite();

        entity.add(entityShape);

        return entity;
    }

    public final void build() {
        // Stored so applyZoom can scale the charge bars relative to the zoom they were built at.
        lastZoom = game.camera.zoom;

        // Shapes built below use black as their default color.
        ShapeActor.setDefaultColor(new Color(Color.BLACK));

        float ppm = game.gameSettings.screenUnit;

        Rope rope = (Rope) createComponent(Rope.class);
        path = new RopePath(game, rope);
        rope.alpha = 0.0F;
        path.state.active = false;
        rope.leftBounce = BounceType.NOTHING;
        rope.rightBounce = BounceType.NOTHING;

        path.state.rightGlowColor = null;
        path.state.rightInterferenceColor = null;
        path.state.leftGlowColor = game.gameSettings.shapeColor;
        path.state.leftInterferenceColor = game.gameSettings.shapeColor;
        path.state.lineColor = game.gameSettings.shapeColor;

        path.setOuterHalfWidth(10.0F * ppm);
        path.wrapCircle(2.0F * ppm, ppm, 2.0F);

        // pathPoints is shared scratch space: it is cleared before each new outline, and
        // createActor copies whatever it holds at that moment.
        pathPoints.size = 0;
        pathPoints.addAll(0.0F, ppm, ppm, 2.0F * ppm, ppm, 1.5F * ppm, 3.0F * ppm, 1.5F * ppm, 3.0F * ppm, 2.0F * ppm,
                4.0F * ppm, ppm, 3.0F * ppm, 0.0F, 3.0F * ppm, 0.5F * ppm, ppm, 0.5F * ppm, ppm, 0.0F);

        arcHandle = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.MAPPER.get(entity)).withOrigin(2.0F * ppm, ppm).scale(0.6F);
            ShapeActor entityShape = ShapeActor.MAPPER.get(arcHandle);
            entityShape.attach(entity).setOrigin(2.0F * ppm, ppm).setScale(game.camera.zoom);
        }
        arcHandleCopy = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.MAPPER.get(entity)).withOrigin(2.0F * ppm, ppm).scale(0.6F);
            ShapeActor entityShape = ShapeActor.MAPPER.get(arcHandleCopy);
            entityShape.attach(entity).setOrigin(2.0F * ppm, ppm).setScale(game.camera.zoom);
        }
        path.wrapCircle(3.0F * ppm, 3.0F * ppm, 2.0F);

        pathPoints.size = 0;
        pathPoints.addAll(0.0F, 3.0F * ppm, ppm, 4.0F * ppm, ppm, 3.5F * ppm, 2.5F * ppm, 3.5F * ppm, 2.5F * ppm,
                5.0F * ppm, 2.0F * ppm, 5.0F * ppm, 3.0F * ppm, 6.0F * ppm, 4.0F * ppm, 5.0F * ppm, 3.5F * ppm,
                5.0F * ppm, 3.5F * ppm, 3.5F * ppm, 5.0F * ppm, 3.5F * ppm, 5.0F * ppm, 4.0F * ppm, 6.0F * ppm,
                3.0F * ppm, 5.0F * ppm, 2.0F * ppm, 5.0F * ppm, 2.5F * ppm, 3.5F * ppm, 2.5F * ppm, 3.5F * ppm,
                1.0F * ppm, 4.0F * ppm, 1.0F * ppm, 3.0F * ppm, 0.0F, 2.0F * ppm, 1.0F * ppm, 2.5F * ppm, 1.0F * ppm,
                2.5F * ppm, 2.5F * ppm, 1.0F * ppm, 2.5F * ppm, 1.0F * ppm, 2.0F * ppm, 0.0F, 3.0F * ppm);

        headHandle = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.MAPPER.get(entity)).withOrigin(3.0F * ppm, 3.0F * ppm).scale(0.6F);
            ShapeActor entityShape = ShapeActor.MAPPER.get(headHandle);
            entityShape.attach(entity).setOrigin(3.0F * ppm, 3.0F * ppm).setScale(game.camera.zoom);
        }
        headHandleCopy = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.MAPPER.get(entity)).withOrigin(3.0F * ppm, 3.0F * ppm).scale(0.6F);
            ShapeActor entityShape = ShapeActor.MAPPER.get(headHandleCopy);
            entityShape.attach(entity).setOrigin(3.0F * ppm, 3.0F * ppm).setScale(game.camera.zoom);
        }
        tailHandle = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.MAPPER.get(entity)).withOrigin(3.0F * ppm, 3.0F * ppm).scale(0.6F);
            ShapeActor entityShape = ShapeActor.MAPPER.get(tailHandle);
            entityShape.attach(entity).setOrigin(3.0F * ppm, 3.0F * ppm).setScale(game.camera.zoom);
        }
        tailHandleCopy = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            entity.remove(HitState.class);
            ((Rope) Rope.MAPPER.get(entity)).withOrigin(3.0F * ppm, 3.0F * ppm).scale(0.6F);
            ShapeActor entityShape = ShapeActor.MAPPER.get(tailHandleCopy);
            entityShape.attach(entity).setOrigin(3.0F * ppm, 3.0F * ppm).setScale(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(4.0F * ppm, 4.5F * ppm, 4.5F * ppm, 4.0F * ppm, 5.0F * ppm, 4.5F * ppm, 4.5F * ppm,
                5.0F * ppm, 4.0F * ppm, 4.5F * ppm, 3.0F * ppm, 3.5F * ppm, 3.5F * ppm, 3.0F * ppm, 4.0F * ppm,
                3.5F * ppm, 3.5F * ppm, 4.0F * ppm, 3.0F * ppm, 3.5F * ppm, 2.5F * ppm, 3.0F * ppm, 2.5F * ppm,
                2.0F * ppm, 3.0F * ppm, 2.5F * ppm, 2.5F * ppm, 3.0F * ppm, 2.5F * ppm, 2.0F * ppm, 3.0F * ppm,
                1.5F * ppm, 3.5F * ppm, ppm, 4.0F * ppm, 1.5F * ppm, 3.5F * ppm, 2.0F * ppm, 3.0F * ppm, 1.5F * ppm,
                4.0F * ppm, 0.5F * ppm, 3.5F * ppm, 0.0F, 5.0F * ppm, 0.0F, 5.0F * ppm, 1.5F * ppm, 4.0F * ppm,
                0.5F * ppm, 2.5F * ppm, 2.0F * ppm, 2.5F * ppm, 3.0F * ppm, 4.0F * ppm, 4.5F * ppm);

        rightRefractButton = createActor();
        {
            ShapeActor entityShape = ShapeActor.MAPPER.get(rightRefractButton);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }
        rightRefractButtonCopy = createActor();
        {
            ShapeActor entityShape = ShapeActor.MAPPER.get(rightRefractButtonCopy);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }
        leftRefractButton = createActor();
        {
            ShapeActor entityShape = ShapeActor.MAPPER.get(leftRefractButton);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }
        leftRefractButtonCopy = createActor();
        {
            ShapeActor entityShape = ShapeActor.MAPPER.get(leftRefractButtonCopy);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(4.0F * ppm, 4.5F * ppm, 4.5F * ppm, 4.0F * ppm, 5.0F * ppm, 4.5F * ppm, 4.5F * ppm,
                5.0F * ppm, 4.0F * ppm, 4.5F * ppm, 3.0F * ppm, 3.5F * ppm, 3.5F * ppm, 3.0F * ppm, 4.0F * ppm,
                3.5F * ppm, 3.5F * ppm, 4.0F * ppm, 3.0F * ppm, 3.5F * ppm, 2.0F * ppm, 2.5F * ppm, 2.5F * ppm,
                2.0F * ppm, 3.0F * ppm, 2.5F * ppm, 2.5F * ppm, 3.0F * ppm, 2.0F * ppm, 2.5F * ppm, ppm, 1.5F * ppm,
                1.5F * ppm, ppm, 2.0F * ppm, 1.5F * ppm, 1.5F * ppm, 2.0F * ppm, ppm, 1.5F * ppm, 0.5F * ppm, ppm,
                0.0F, 1.5F * ppm, 0.0F, 0.0F, 1.5F * ppm, 0.0F, 0.5F * ppm, ppm, 4.0F * ppm, 4.5F * ppm);

        rightReflectButton = createActor();
        {
            ShapeActor entityShape = ShapeActor.MAPPER.get(rightReflectButton);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }
        rightReflectButtonCopy = createActor();
        {
            ShapeActor entityShape = ShapeActor.MAPPER.get(rightReflectButtonCopy);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }
        leftReflectButton = createActor();
        {
            ShapeActor entityShape = ShapeActor.MAPPER.get(leftReflectButton);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }
        leftReflectButtonCopy = createActor();
        {
            ShapeActor entityShape = ShapeActor.MAPPER.get(leftReflectButtonCopy);
            entityShape.setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(0.6F * ppm, 4.0F * ppm, 0.6F * ppm, 4.4F * ppm, 2.0F * ppm, 4.8F * ppm, 3.0F * ppm,
                4.8F * ppm, 4.4F * ppm, 4.4F * ppm, 4.4F * ppm, 4.0F * ppm, 0.6F * ppm, 4.0F * ppm, 0.8F * ppm,
                3.6F * ppm, 1.2F * ppm, 0.0F, 3.8F * ppm, 0.0F, 4.2F * ppm, 3.6F * ppm, 0.8F * ppm, 3.6F * ppm,
                0.6F * ppm, 4.0F * ppm);

        // The outline is taken before the circle is changed, so the circle settings below affect
        // only the attached body.
        deleteButton = createActor();
        path.setOuterHalfWidth(8.0F * ppm);
        path.wrapCircle(3.0F * ppm, 3.0F * ppm, 0.5F);
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = ShapeActor.MAPPER.get(deleteButton);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.2F * ppm).setScale(game.camera.zoom);
        }
        deleteButtonCopy = createActor();
        path.setOuterHalfWidth(8.0F * ppm);
        path.wrapCircle(3.0F * ppm, 2.8F * ppm, 0.5F);
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = ShapeActor.MAPPER.get(deleteButtonCopy);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.2F * ppm).setScale(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(0.5F * ppm, ppm, 2.0F * ppm, 2.5F * ppm, 0.5F * ppm, 4.0F * ppm, ppm, 4.5F * ppm,
                2.5F * ppm, 3.0F * ppm, 4.0F * ppm, 4.5F * ppm, 4.5F * ppm, 4.0F * ppm, 3.0F * ppm, 2.5F * ppm,
                4.5F * ppm, ppm, 4.0F * ppm, 0.5F * ppm, 2.5F * ppm, 2.0F * ppm, ppm, 0.5F * ppm, 0.5F * ppm, ppm);

        cancelButton = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = ShapeActor.MAPPER.get(cancelButton);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }
        cancelButtonCopy = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = ShapeActor.MAPPER.get(cancelButtonCopy);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.5F * ppm).setScale(game.camera.zoom);
        }

        pathPoints.size = 0;
        pathPoints.addAll(2.0F * ppm, 0.6F * ppm, 0.5F * ppm, 3.0F * ppm, 2.1F * ppm, 2.2F * ppm, 5.0F * ppm,
                5.0F * ppm, 2.0F * ppm, 0.6F * ppm);
        applyButton = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = ShapeActor.MAPPER.get(applyButton);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.2F * ppm).setScale(game.camera.zoom);
        }
        applyButtonCopy = createActor();
        {
            Entity entity = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE);
            ShapeActor entityShape = ShapeActor.MAPPER.get(applyButtonCopy);
            entityShape.attach(entity).setOrigin(2.5F * ppm, 2.2F * ppm).setScale(game.camera.zoom);
        }

        path.setOuterHalfWidth(3.0F * ppm);
        path.state.rightGlowColor = game.gameSettings.shapeColor;
        path.state.rightInterferenceColor = game.gameSettings.shapeColor;
        path.state.leftGlowColor = null;
        path.state.leftInterferenceColor = null;
        path.state.lineColor = game.gameSettings.shapeColor;

        pathPoints.size = 0;
        pathPoints.addAll(2.0F * ppm, 0.0F, 2.0F * ppm, 2.0F * ppm, 0.0F, 7.0F * ppm, 2.0F * ppm, 10.0F * ppm,
                2.0F * ppm, 15.0F * ppm);
        path.anchorA.set(2.0F * ppm, 15.0F * ppm);
        path.anchorB.set(4.0F * ppm, 15.0F * ppm);
        path.initRope();

        path.bend(ppm, 1.0F, 0);
        // Starts at index 2 to drop the curve's first point, which repeats the last point already
        // added (2, 15 units here); the remaining curve points then continue the outline without a
        // duplicate vertex.
        pathPoints.addAll(path.state.linePoints, 2, path.state.linePoints.size - 2);
        pathPoints.addAll(4.0F * ppm, 10.0F * ppm);
        path.anchorA.set(5.0F * ppm, 10.0F * ppm);
        path.anchorB.set(6.0F * ppm, 9.0F * ppm);
        path.initRope();

        path.bendToRadius(ppm, 1.0F);
        // Same rule as above: the curve's first point equals the previous anchor, so it is
        // skipped.
        pathPoints.addAll(path.state.linePoints, 2, path.state.linePoints.size - 2);
        path.anchorA.set(6.5F * ppm, 9.0F * ppm);
        path.anchorB.set(7.5F * ppm, 8.0F * ppm);
        path.initRope();

        path.bendToRadius(ppm, 1.0F);
        // Skips the first point again; anchorA here equals the previous segment's end.
        pathPoints.addAll(path.state.linePoints, 2, path.state.linePoints.size - 2);
        path.anchorA.set(7.5F * ppm, 8.0F * ppm);
        path.anchorB.set(8.5F * ppm, 7.0F * ppm);
        path.initRope();

        path.bendToRadius(ppm, 1.0F);
        // Skips the repeated first point; the fixed points after it close the outline back down to
        // y = 0.
        pathPoints.addAll(path.state.linePoints, 2, path.state.linePoints.size - 2);
        pathPoints.addAll(8.5F * ppm, 5.0F * ppm, 7.0F * ppm, 2.0F * ppm, 7.0F * ppm, 0.0F);

        leftHand = createActor();
        ShapeActor leftHandShape = ShapeActor.MAPPER.get(leftHand);
        path.state.rightGlowColor = null;
        path.state.rightInterferenceColor = null;
        path.state.leftGlowColor = game.gameSettings.shapeColor;
        path.state.leftInterferenceColor = game.gameSettings.shapeColor;
        path.setOuterHalfWidth(16.0F * ppm);
        path.wrapCircle(4.0F * ppm, 7.0F * ppm, 2.0F);
        leftHandShape.attach(bodyBuilder.spawn(path, null).add(JumpState.INSTANCE));

        // Mirror the path around x = 4 units.
        float mx = 4.0F * ppm;
        // Steps by two because pathPoints holds interleaved x,y pairs; only even indices are x.
        for (int i = 0; i < pathPoints.size; i += 2) {
            // Reflects each x coordinate about mx as 2*mx - x; y values at odd indices are left
            // alone. With mx = 4 units, a point at x = 7 units lands at x = 1 unit, so rightHand
            // is the mirror image of leftHand's outline.
            pathPoints.items[i] = mx + mx - pathPoints.items[i];
        }
        rightHand = createActor();
        ShapeActor rightHandShape = ShapeActor.MAPPER.get(rightHand);
        rightHandShape.attach(bodyBuilder.spawn(path, null).add(JumpState.INSTANCE));

        path.state.rightGlowColor = null;
        path.state.rightInterferenceColor = null;
        path.state.leftGlowColor = Color.WHITE;
        path.state.leftInterferenceColor = Color.WHITE;
        path.setOuterHalfWidth(2.5F * ppm);

        path.wrapCircle(3.0F * ppm, 15.0F * ppm, ppm);
        // The origin is set before spawn so the fingertip body is centered on its circle.
        path.state.withOrigin(3.0F * ppm, 15.0F * ppm);
        leftFingertip = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE).add(EmptyMarker.INSTANCE);
        // leftHand is attached to the fingertip after its own body, so it carries both.
        leftHandShape.attach(leftFingertip);
        leftHandShape.setOrigin(3.0F * ppm, 15.0F * ppm).setScale(game.camera.zoom);

        path.wrapCircle(5.0F * ppm, 15.0F * ppm, ppm);
        path.state.withOrigin(5.0F * ppm, 15.0F * ppm);
        rightFingertip = bodyBuilder.spawn(path, null).add(JumpState.INSTANCE).add(EmptyMarker.INSTANCE);
        rightHandShape.attach(rightFingertip);
        rightHandShape.setOrigin(5.0F * ppm, ppm * 15.0F).setScale(game.camera.zoom);

        // Charge bars run from the middle of the view out to its left and right edges.
        Vector2 bottomLeft = Pools.obtain(Vector2.class);
        Vector2 centerRight = Pools.obtain(Vector2.class);
        bottomLeft.set(0.0F, 0.0F);
        // Screen-pixel coordinates, not world ones; integer division halves the height.
        centerRight.set(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 2);

        path.state.alpha = 1.0F;
        path.state.curved = false;
        path.state.rightGlowColor = null;
        path.state.rightInterferenceColor = null;
        path.state.leftGlowColor = game.gameSettings.shapeColor;
        path.state.leftInterferenceColor = game.gameSettings.shapeColor;
        path.state.lineColor = game.gameSettings.shapeColor;
        path.state.withOrigin((bottomLeft.x + centerRight.x) / 2.0F, centerRight.y);
        path.anchorA.set(path.state.originX, path.state.originY);
        path.anchorB.set(centerRight.x, centerRight.y);
        path.initRope();
        // Both charge bars are built from the same path object; its colors are changed between the
        // two builds so that each bar gets its own colors.
        rightChargeBar = bodyBuilder.spawn(path, null, false).add(JumpState.INSTANCE).add(HitState.INSTANCE);
        rightChargeBar.remove(EmptyMarker.class);
        chargeBars[RIGHT_BAR] = rightChargeBar;

        path.state.rightGlowColor = game.gameSettings.handleColor;
        path.state.rightInterferenceColor = game.gameSettings.handleColor;
        path.state.leftGlowColor = null;
        path.state.leftInterferenceColor = null;
        path.state.lineColor = game.gameSettings.handleColor;
        path.anchorA.set(path.state.originX, path.state.originY);
        path.anchorB.set(bottomLeft.x, centerRight.y);
        path.initRope();
        leftChargeBar = bodyBuilder.spawn(path, null, false).add(JumpState.INSTANCE).add(HitState.INSTANCE);
        leftChargeBar.remove(EmptyMarker.class);
        chargeBars[LEFT_BAR] = leftChargeBar;

        // Called with 0 at build time, so both charge bars start collapsed onto the middle point.
        setChargeBar(LEFT_BAR, 0.0F);
        setChargeBar(RIGHT_BAR, 0.0F);
        // The pooled vectors are freed only after both charge bars have been built from them.
        Pools.free(bottomLeft);
        Pools.free(centerRight);
    }

    public final void applyZoom(OrthographicCamera camera) {
        // Keep every shape's zoom in step with the camera.
        ShapeActor entityShape = ShapeActor.MAPPER.get(arcHandle);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(headHandle);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(tailHandle);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(rightRefractButton);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(leftRefractButton);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(rightReflectButton);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(leftReflectButton);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(deleteButton);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(cancelButton);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(applyButton);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(arcHandleCopy);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(headHandleCopy);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(tailHandleCopy);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(rightRefractButtonCopy);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(leftRefractButtonCopy);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(rightReflectButtonCopy);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(leftReflectButtonCopy);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(deleteButtonCopy);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(cancelButtonCopy);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(applyButtonCopy);
        entityShape.setScale(camera.zoom);

        entityShape = ShapeActor.MAPPER.get(leftHand);
        entityShape.setScale(camera.zoom);
        entityShape = ShapeActor.MAPPER.get(rightHand);
        entityShape.setScale(camera.zoom);

        // Charge bars are scaled by the ratio of zoom change, not the absolute zoom, so lastZoom
        // must be updated every call; going from zoom 1 to 2 gives dz = 2. If lastZoom were left
        // stale, the bars would drift on every call.
        float dz = camera.zoom / lastZoom;
        lastZoom = camera.zoom;
        ((Rope) Rope.MAPPER.get(leftChargeBar)).scale(dz);
        ((Rope) Rope.MAPPER.get(rightChargeBar)).scale(dz);
    }

    /**
     * Returns null when no checked body is within the touch radius of the point. The charge bars,
     * the hands and the copies are never considered.
     */
    public final Entity pickNearest(int x, int y) {
        Entity nearest = null;
        // Find which one is the closest.
        float nearestDistance = this.distanceToBody(x, y, tailHandle);
        // -1 marks "not hit", so only non-negative distances take part; the first hit becomes the
        // current nearest.
        if (!MathUtils.isEqual(nearestDistance, -1)) {
            nearest = tailHandle;
        } else {
            nearestDistance = -1;
        }
        float distance = this.distanceToBody(x, y, headHandle);
        // nearestDistance < 0 means nothing has been hit yet, so the first hit always wins; after
        // that only a strictly closer body replaces it, so ties keep the earlier body.
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = headHandle;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, arcHandle);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = arcHandle;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, rightRefractButton);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = rightRefractButton;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, leftRefractButton);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = leftRefractButton;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, rightReflectButton);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = rightReflectButton;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, leftReflectButton);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = leftReflectButton;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, deleteButton);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = deleteButton;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, applyButton);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            nearest = applyButton;
            nearestDistance = distance;
        }
        distance = this.distanceToBody(x, y, cancelButton);
        if (!MathUtils.isEqual(distance, -1) && (nearestDistance < 0 || distance < nearestDistance)) {
            // nearestDistance is not updated here because cancelButton is the last body checked.
            nearest = cancelButton;
        }
        return nearest;
    }

    /**
     * Squared world distance from the touch point to the body, or -1 when the
     * body is hidden or not near the touch point on screen.
     */
    private float distanceToBody(int x, int y, Entity body) {
        // Bodies without a HitState are treated as hidden and can never be picked.
        if (HitState.MAPPER.get(body) == null) {
            return -1;
        }
        ShapeActor entityShape = ShapeActor.MAPPER.get(body);

        game.camera.project(tmpVector3.set(entityShape.getX(), entityShape.getY(), 0.0F));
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
            float diffX = entityShape.getX() - tmpVector2.x;
            float diffY = entityShape.getY() - tmpVector2.y;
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
        // Exactly one of the right side's refract and reflect buttons is shown for its bounce
        // type; any other type leaves their visibility unchanged.
        if (rope.rightBounce == BounceType.REFLECT) {
            fadeShape(rightRefractButton, true);
            fadeShape(rightReflectButton, false);
        } else if (rope.rightBounce == BounceType.REFRACT || rope.rightBounce == BounceType.NOTHING) {
            fadeShape(rightRefractButton, false);
            fadeShape(rightReflectButton, true);
        }
        // Likewise, exactly one of the left buttons is shown for the left bounce type.
        if (rope.leftBounce == BounceType.REFLECT) {
            fadeShape(leftRefractButton, true);
            fadeShape(leftReflectButton, false);
        } else if (rope.leftBounce == BounceType.REFRACT || rope.leftBounce == BounceType.NOTHING) {
            fadeShape(leftRefractButton, false);
            fadeShape(leftReflectButton, true);
        }
        ShapeActor arcHandleShape = ShapeActor.MAPPER.get(arcHandle);
        ShapeActor headHandleShape = ShapeActor.MAPPER.get(headHandle);
        ShapeActor tailHandleShape = ShapeActor.MAPPER.get(tailHandle);
        ShapeActor rightRefractShape = ShapeActor.MAPPER.get(rightRefractButton);
        ShapeActor leftRefractShape = ShapeActor.MAPPER.get(leftRefractButton);
        ShapeActor rightReflectShape = ShapeActor.MAPPER.get(rightReflectButton);
        ShapeActor leftReflectShape = ShapeActor.MAPPER.get(leftReflectButton);
        JointPose pinPose = Pools.obtain(JointPose.class);
        // Pin the right side's buttons at three quarters of the rope.
        rope.fillPose(pinPose, 0.75f);
        rightRefractShape.setRotation(pinPose.angle);
        rightRefractShape.moveTo(pinPose.x, pinPose.y);
        rightReflectShape.setRotation(pinPose.angle);
        rightReflectShape.moveTo(pinPose.x, pinPose.y);
        // Pin the arc handle at the middle of the rope.
        rope.fillPose(pinPose, 0.5f);
        arcHandleShape.setRotation(pinPose.angle);
        arcHandleShape.moveTo(pinPose.x, pinPose.y);
        // Pin the left side's buttons at a quarter of the rope.
        rope.fillPose(pinPose, 0.25f);
        // This pair uses endAngle, unlike the other pinned shapes, which use angle.
        leftRefractShape.setRotation(pinPose.endAngle);
        leftRefractShape.moveTo(pinPose.x, pinPose.y);
        leftReflectShape.setRotation(pinPose.endAngle);
        leftReflectShape.moveTo(pinPose.x, pinPose.y);

        // Move the head and tail handles to the rope's ends.
        int n;
        // Needs at least two points, which is four floats, so that the first and last points are
        // distinct entries; a shorter rope leaves the handles where they were.
        if ((n = rope.linePoints.size) >= 4) {
            headHandleShape.moveTo(rope.linePoints.items[0], rope.linePoints.items[1]);
            tailHandleShape.moveTo(rope.linePoints.items[n-2], rope.linePoints.items[n-1]);
        }
        // The pose is returned to the pool only after its last read; reading pinPose after this
        // line would see pooled state.
        Pools.free(pinPose);
        // Show the parts that belong to the current edit mode.
        switch (state) {
        case CREATING:
        {
            fadeShape(arcHandle, true);
            fadeShape(tailHandle, true);
            fadeShape(headHandle, true);
            fadeShape(cancelButton, true);
            fadeShape(applyButton, true);
            fadeShape(deleteButton, false);
            break;
        }
        case EDITING:
        {
            fadeShape(arcHandle, true);
            fadeShape(tailHandle, true);
            fadeShape(headHandle, true);
            // In editing mode, the cancel and apply buttons are shown only when the rope is
            // modified.
            fadeShape(cancelButton, rope.modified);
            fadeShape(applyButton, rope.modified);
            fadeShape(deleteButton, true);
            break;
        }
        default:
            break;
        }
        // Runs after every refresh, so the charge bars and buttons follow the current camera.
        layOutOverlay();
    }

    /**
     * Positions the charge bars and the corner buttons relative to the view's corners.
     */
    public final void layOutOverlay() {
        Vector2 min = Pools.obtain(Vector2.class);
        Vector2 max = Pools.obtain(Vector2.class);
        Vector3 iv = Pools.obtain(Vector3.class);
        CameraHelper.fillCornerVectors(game.camera, min, max);
        ((Rope) Rope.MAPPER.get(leftChargeBar)).moveTo((min.x+max.x)/2f, max.y);
        ((Rope) Rope.MAPPER.get(rightChargeBar)).moveTo((min.x+max.x)/2f, max.y);

        // Length of one unit in world coordinates.
        game.camera.unproject(iv.set(game.gameSettings.screenUnit, 0.0F, 0.0F));
        // Unprojecting the screen points at x = screenUnit and x = 0 and subtracting gives the world
        // length of one unit at the current zoom.
        float pixels = iv.x;
        game.camera.unproject(iv.set(0.0F, 0.0F, 0.0F));
        pixels -= iv.x;
        // Place the buttons in a row from the corner.
        float x = max.x - pixels*8;
        float y = max.y - pixels*8;
        // The vectors go back to the pool only after x and y have been read from them.
        Pools.free(iv);
        Pools.free(min);
        Pools.free(max);
        ((ShapeActor) ShapeActor.MAPPER.get(cancelButton)).moveTo(x, y);
        x -= pixels*8;
        ((ShapeActor) ShapeActor.MAPPER.get(applyButton)).moveTo(x, y);
        x -= pixels*8;
        ((ShapeActor) ShapeActor.MAPPER.get(deleteButton)).moveTo(x, y);
    }

    public final void deactivateAll() {
        fadeShape(arcHandle, false);
        fadeShape(tailHandle, false);
        fadeShape(headHandle, false);
        fadeShape(leftReflectButton, false);
        fadeShape(rightReflectButton, false);
        fadeShape(leftRefractButton, false);
        fadeShape(rightRefractButton, false);
        fadeShape(cancelButton, false);
        fadeShape(deleteButton, false);
        fadeShape(applyButton, false);
    }

    public final void fadeShape(Entity entity, boolean active) {
        EaseController ease;
        int channel;
        ShapeActor shape;
        if (active) {
            ease = game.easeController;
            channel = Constants.SHAPE_CHANNEL;
            shape = ShapeActor.MAPPER.get(entity);
            // Removes the shape's running tween first, so repeated calls restart the fade instead
            // of stacking fades.
            ease.removeTween(channel, shape);
            for (int i = 0; i < shape.attached.size; i++ ) {
                ease.showLine((Entity) shape.attached.items[i], channel, null);
            }
            // Fade-in our shape.
            TweenRunner tween = Pools.obtain(TweenRunner.class);

            ease.game.config.getClass();
            Tween fade = Tween.to(
                shape, 1, 0.4f
            ).target(1.0f);
            // HitState is added immediately, so the shape becomes pickable as soon as the fade-in
            // starts rather than when it ends.
            entity.add(HitState.INSTANCE);
            TweenRunner runner = tween.start(fade, ease.game);
            // runOnStop makes the chained actions run even when the tween is stopped early, so the
            // final visibility state is still reached.
            runner.runOnStop = true;
            runner
            .addCallback(ease.createRemoveAction(shape))
            .addCallback(ease.createAfterShowAction(entity))
            .addCallback(null)
            .launch();
        } else {
            ease = game.easeController;
            channel = Constants.SHAPE_CHANNEL;
            shape = ShapeActor.MAPPER.get(entity);
            // Any tween still running on this shape is removed first, so a fade-out cannot overlap
            // a fade-in still in progress.
            ease.removeTween(channel, shape);
            for (int i = 0; i < shape.attached.size; i++ ) {
                ease.hideLine((Entity) shape.attached.items[i], channel, null);
            }
            // Fade-out our shape.
            TweenRunner tween = Pools.obtain(TweenRunner.class);

            ease.game.config.getClass();
            Tween fade = Tween.to(
                shape, 1, 0.4f
            ).target(0.0f);
            TweenRunner runner = tween.start(fade, ease.game);
            runner.runOnStop = true;
            runner
            .addCallback(ease.createRemoveAction(shape))
            .addCallback(ease.createAfterHideAction(entity))
            .addCallback(null)
            .launch();
        }
    }

    public static void resetActor(Entity actor) {
        ShapeActor shape = ShapeActor.MAPPER.get(actor);
        for (int i = 0; i < shape.attached.size; i++ ) {
            Entity attachedEntity = (Entity) shape.attached.items[i];
            attachedEntity.add(HitState.INSTANCE);
            Rope rope = Rope.MAPPER.get(attachedEntity);
            if (rope != null) {
                // Zeroing alpha on each rope found; entities without a Rope are only made
                // pickable.
                rope.alpha = 0.0F;
            }
        }
        // The actor is made pickable again and its alpha is cleared, along with every entity in
        // its attached list.
        actor.add(HitState.INSTANCE);
        shape.alpha = 0.0F;
    }

    /**
     * Stretches a charge bar from the middle of the view towards its side,
     * scaled by the given charge.
     */
    public final void setChargeBar(int side, float charge) {
        // When chargeBarsActive is false, the call does nothing, so the bars keep their current
        // shape.
        if (!chargeBarsActive) return;
        Vector2 min = Pools.obtain(Vector2.class);
        Vector2 max = Pools.obtain(Vector2.class);
        CameraHelper.fillCornerVectors(this.game.camera, min, max);
        Rope rope = Rope.MAPPER.get(this.chargeBars[side]);
        this.path.state.copyFrom(rope);
        float midX = (min.x+max.x)*0.5f;
        this.path.tangent.set(
        side == LEFT_BAR ? min.x : max.x,
        max.y)
        .sub(midX, max.y);
        float length = this.path.tangent.len();
        this.path.tangent.nor();
        // Scaling by zero puts anchorA at the middle point, so the bar always starts at the
        // middle of the top edge.
        this.path.sideA.set(this.path.tangent).scl(0.0F * length);
        this.path.anchorA.set(this.path.sideA).add(midX, max.y);
        // charge is a fraction of the half-width: 0 collapses the bar onto the middle point,
        // and 1 reaches the view's side.
        this.path.sideA.set(this.path.tangent).scl(length * charge);
        this.path.anchorB.set(this.path.sideA).add(midX, max.y);
        this.path.initRope();
        // The shape is built in the shared path's rope and copied back, so path holds this
        // bar's rope afterwards.
        rope.copyFrom(this.path.state);
        rope.withOrigin(midX, max.y);
        this.game.gameSettings.getClass();
        // Set after copyFrom; if the order were swapped, the copied rope would overwrite this
        // alpha.
        rope.alpha = 0.7f;
        Pools.free(min);
        Pools.free(max);
    }
}
