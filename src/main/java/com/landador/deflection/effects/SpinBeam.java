/*
 * For tuning records, receive stores a property value (ids 1 to 5). For any other id it fires a
 * fan of rays along a random arc around each side body. The arc starts at a random fraction of a
 * turn and spans angleMin to angleMax turns. It is walked in fixed angular steps by multiplying
 * the position and direction by a rotation matrix once per segment. Stored properties persist
 * until reset restores the defaults. update does nothing, so all firing happens inside receive.
 */
package com.landador.deflection.effects;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.PooledFloat;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.schema.level.BallTable;
import com.landador.deflection.ray.RayTracingSystem;
import com.landador.deflection.util.math.Complex;

/** Fires rays along a randomly placed arc around every body. */
public class SpinBeam extends Effect {

    /**
     * Arc length limits in turns: 0.1 to 0.2 turn, that is 36 to 72 degrees.
     */
    private static final float DEFAULT_ANGLE_MIN = .1f;
    private static final float DEFAULT_ANGLE_MAX = .2f;

    /** Angular step scale */
    private float stepScale = 1f;
    private float angleMin = DEFAULT_ANGLE_MIN;
    private float angleMax = DEFAULT_ANGLE_MAX;
    /**
     * Ray speed multiplier used when randomSpread is off.
     */
    private float width = 1f;
    /**
     * A positive value makes rays aim through a tail point instead of straight out; -1 turns this
     * off.
     */
    private float tailOffset = -1;
    
    /**
     * When set, each body gets random start and end speed multipliers drawn from the spread
     * bounds.
     */
    private boolean randomSpread;
    private float spreadMin;
    private float spreadMax; 
    
    private RayTracingSystem rayTracer;

    @Override
    public final void attach(DeflectionGame game, int slot) {
        super.attach(game, slot);
        rayTracer = game.systems.getSystem(RayTracingSystem.class);
    }

    @Override
    public final void receive(BallTable ball) {
        switch(ball.getPropertyId()) {
        case 1: width = ball.getPropertyValue(); break;
        case 2: spreadMax = ball.getPropertyValue(); break;
        case 3: spreadMin = ball.getPropertyValue(); break;
        case 4: randomSpread = ball.getPropertyValue() > 0;  break;
        case 5: tailOffset = ball.getPropertyValue(); break;
        default:
            // start is in turns (0..1) and end lies 0.1 to 0.2 turns further on.
            float start = MathUtils.random(), end = start + MathUtils.random(angleMin, angleMax);
            
            /* Step along the arc */
            Matrix3 angularStep = Pools.obtain(Matrix3.class);
            Matrix3 rotation = Pools.obtain(Matrix3.class);
            Matrix3 startRotation = Pools.obtain(Matrix3.class);
            Vector2 position = Pools.obtain(Vector2.class);
            Vector2 direction = Pools.obtain(Vector2.class);
            Vector2 tailPoint = Pools.obtain(Vector2.class);

            // With stepScale 1 this is 360 / 180 = 2 degrees per segment.
            float stepAngle = 360f / (180f * stepScale);
            angularStep.setToRotation(stepAngle);
            // Example: an arc of 0.15 turn is 54 degrees, and 54 / 2 gives 27 segments.
            int segments = Math.round(Math.abs(start - end) * 360f / stepAngle);
            
            if (game.gameSettings.sfxEnabled) {
                Complex first = Pools.obtain(Complex.class);
                Complex second = Pools.obtain(Complex.class);
                Interpolation interpolation = Interpolation.pow5In;
                float width0, width1;
                for (Entity body : game.builders.portalBuilder.sideEntities) {
                    PooledFloat relativeAngle = PooledFloat.MAPPER.get(body);
                    StrokeBuilder stroke = StrokeBuilder.MAPPER.get(body);
                    /* Fire rays along the arc */
                    rotation.setToRotation(relativeAngle.value + game.gameSettings.angleOffset);
                    // Places the arc's first segment at the start angle, in degrees.
                    startRotation.setToRotation(start * 360f);
                    float endAngle = end * 360f * MathUtils.degreesToRadians;
                    second.setAngle(endAngle);
                    // halfway is the same object as first, so later reads of first see the
                    // interpolated value.
                    Complex halfway = first.setAngle(start * 360f * MathUtils.degreesToRadians);
                    // Spherical interpolation halfway from the start angle to the end angle
                    float dot = halfway.real * second.real + halfway.imag * second.imag;
                    float targetRe, targetIm;
                    // A negative dot flips the target so the interpolation takes the shorter way
                    // round.
                    if (dot < 0) {
                        dot = -dot;
                        targetIm = -second.imag;
                        targetRe = -second.real;
                    } else {
                        targetIm = second.imag;
                        targetRe = second.real;
                    }
                    float fromWeight, toWeight;
                    // Near-parallel angles make sinTheta close to zero, so plain equal weights are
                    // used instead of dividing by it.
                    if (1 - dot > 0.001f) {
                        float theta = (float) Math.acos(dot);
                        float sinTheta = (float) Math.sin(theta);
                        // With t = 0.5 both weights equal sin(theta/2)/sin(theta). For components
                        // (1,0) and (0,1), dot is 0, theta is pi/2, and each weight is about
                        // 0.707, giving (0.707, 0.707).
                        fromWeight = (float) Math.sin(0.5f * theta) / sinTheta;
                        toWeight = (float) Math.sin(theta * 0.5f) / sinTheta;
                    } else {
                        fromWeight = 0.5f;
                        toWeight = 0.5f;
                    }
                    halfway.imag = targetIm * toWeight + halfway.imag * fromWeight;
                    halfway.real = fromWeight * halfway.real + toWeight * targetRe;
                    // Places the tail point tailOffset out along the midpoint angle, then turns it
                    // by the body's rotation.
                    tailPoint.set(tailOffset, 0).rotate(first.getAngle() * MathUtils.radiansToDegrees).mul(rotation);
                    // position stays relative to the body origin. The origin is added only around
                    // each fireRay call so the step matrix rotates about the body.
                    position.set(game.gameSettings.spawnRadius, 0).mul(startRotation).mul(rotation);
                    float stepWidth;
                    if (randomSpread) {
                        // Bounds are passed as max then min; spreadMin and spreadMax are set by
                        // property ids 3 and 2.
                        width0 = MathUtils.random(spreadMax, spreadMin);
                        width1 = MathUtils.random(spreadMax, spreadMin);
                    } else {
                        width0 = width;
                        width1 = width;
                    }
                    if (tailOffset > 0) {
                        // Direction comes from the tail point minus the position, normalised and
                        // scaled to raySpeed times width0.
                        direction.set(tailPoint).mul(rotation).sub(position).nor().scl(game.gameSettings.raySpeed * width0);
                    } else {
                        // Points outward along the start radius, with length raySpeed times
                        // width0, turned with the arc.
                        direction.set(game.gameSettings.raySpeed * width0, .0001f).mul(startRotation).mul(rotation);
                    }
                    for (int z=0; z<segments; z++) {
                        stepWidth = width0;
                        if (randomSpread) {
                            // pow5In eases from width0 to width1 across the segments. At
                            // z/segments = 0.5 this gives width0 + (width1 - width0) × 0.03125.
                            stepWidth = interpolation.apply(width0, width1, (float)z / segments);
                        }
                        position.add(stroke.originX, stroke.originY);
                        rayTracer.fireRay(position, direction, body);
                        position.sub(stroke.originX, stroke.originY);
                        position.mul(angularStep);
                        if (tailOffset > 0) {
                            // stepWidth affects only this tail-aimed branch. The other branch
                            // keeps width0 as its length.
                            direction.set(tailPoint).sub(position).nor().scl(game.gameSettings.raySpeed * stepWidth);
                        } else {
                            // Rotates the direction by the same step as the position, so each ray
                            // keeps its angle relative to the arc.
                            direction.mul(angularStep);
                        }
                    }
                }
                Pools.free(first);
                Pools.free(second);

                Pools.free(tailPoint);
                Pools.free(angularStep);
                Pools.free(rotation);
                Pools.free(startRotation);
                Pools.free(position);
                Pools.free(direction);
            }
        }
        
    }

    @Override
    public final void update(float dt) {
    }

    @Override
    public final void reset() {
        // Restores the defaults. The spread bounds return to 1, while a new instance starts them
        // at 0.
        stepScale = 1f;
        angleMin = DEFAULT_ANGLE_MIN;
        angleMax = DEFAULT_ANGLE_MAX;
        width = 1f;
        tailOffset = -1f;
        randomSpread = false;
        spreadMin = spreadMax = 1;
    }

}
