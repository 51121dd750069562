/*
 * Turns the key values in each received record into an angle on the circle, and fires rays from
 * each side body at that angle. receive reads FlatBuffers-style table fields, updates gliding,
 * duration and tuning properties, and moves angle by the change of key. When this is not the first
 * record and the previous one was not gliding, receive also fills the jumped arc with a fan of
 * rays. update fires one ray per body at a rate that, while gliding, speeds up to four times then
 * eases back over the duration, with the angle eased toward targetAngle. receive and update share
 * angle, targetAngle, gliding, elapsed and duration.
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

public class SwingTrail extends Effect {

    private static byte lowestKey = 21;
    private static byte highestKey = 108;
    /** Key difference that turns the angle by {@link #keyStep} turns */
    private static byte keyRange = 87;

    /**
     * receive resets elapsed; only update resets fireTimer.
     */
    private float elapsed, fireTimer;
    private float targetAngle;
    private RayTracingSystem rayTracer;
    
    /**
     * phase × 180 adds 90 degrees at 0.5, which the -90 in update cancels, so rays point radially
     * outward.
     */
    private float phase = .5f;
    /**
     * Base fire rate: 1 gives one ray every 0.1 s.
     */
    private float speed = 1;
    private float angle = 0;
    private float previousAngle = 0;
    private float scale = 1;
    private float stepScale = .5f;
    private float keyStep = 2;
    /** chance that a key change turns the other way */
    private float flipTurnChance = .5f;
    /** chance that the spin changes direction */
    private float flipSpinChance = .5f;
    private final Vector2 rayPosition = new Vector2(), rayDirection = new Vector2(), rayOffset = new Vector2();
    private boolean firstFrame = true;
    /** while set, the angle moves towards targetAngle over the duration */
    private boolean gliding = false;
    private float duration;
    private float spin = 0;
    private float startScale = 1, endScale = 1;

    private byte currentKey, previousKey, nextKey;
    private boolean reversed = false;

    {
        type = 1;
    }
    
    @Override
    public final void attach(DeflectionGame game, int slot) {
        super.attach(game, slot);
        rayTracer = game.systems.getSystem(RayTracingSystem.class);
        firstFrame = true;
        angle = MathUtils.random(0f, 1f);
    }

    @Override
    public final void receive(BallTable ball) {
        // __offset returns 0 when field 20 is absent, which leaves keyCount at 0.
        int offset = ball.__offset(20);
        int keyCount  = offset != 0 ? ball.__vector_len(offset) : 0;
        
        boolean wasGliding = gliding;
        gliding = false;
        elapsed = 0;
        // A positive end time gives the glide duration as end time minus time; otherwise -1.
        duration = ball.getEndTime() > 0 ? ball.getEndTime() - ball.getTime() : -1;
        
        // Each byte of the vector is checked: 0 turns gliding on, 1 clears active, and other
        // values are ignored.
        for (int z=0; z<keyCount; z++) {
            offset = ball.__offset(20);
            switch (offset != 0 ? ball.bb.get(ball.__vector(offset) + z * 1) : 0) {
            case 0: 
                gliding = true;
                break;
            case 1:
                active = false;
                break;
            default:
                break;
            }
        }
        
        switch(ball.getPropertyId()) {
        case 1: scale = ball.getPropertyValue(); break;
        case 2: endScale = ball.getPropertyValue(); break;
        case 3: startScale = ball.getPropertyValue(); break;
        case 4: reversed = ball.getPropertyValue() > 0; break;
        case 6: spin = ball.getPropertyValue(); break;
        }
        
        /* Move the angle by the change of key */
        previousAngle = angle;
        previousKey = currentKey;
        // currentKey and nextKey come from fields 14 and 16, or 0 when a field is absent.
        currentKey = (offset = ball.__offset(14)) != 0 ? ball.bb.get(offset + ball.bb_pos) : 0;
        nextKey = (offset = ball.__offset(16)) != 0 ? ball.bb.get(offset + ball.bb_pos) : 0;
        
        // Example: keys 60 to 64 with keyStep 2 and keyRange 87 give 8/87, about 0.092 turn (33
        // degrees). This is then negated half the time.
        float keyDiff = ((float) (currentKey - previousKey) * keyStep) / keyRange;
        if (MathUtils.randomBoolean(flipTurnChance)) {
            keyDiff *= -1;
        }
        if (MathUtils.randomBoolean(flipSpinChance)) {
            spin *= -1;
        }
        angle = previousAngle + keyDiff;
        // When nextKey is 0 or below, targetAngle keeps its previous value.
        if (nextKey > 0) {
            targetAngle = angle + (float)(nextKey - currentKey) * keyStep / keyRange;
        }
        
        // Fill the arc between the previous and the new angle
        if (!firstFrame && !wasGliding) {
            Matrix3 angularStep = Pools.obtain(Matrix3.class);
            Matrix3 rotation = Pools.obtain(Matrix3.class);
            Matrix3 startRotation = Pools.obtain(Matrix3.class);
            Vector2 position = Pools.obtain(Vector2.class);
            Vector2 direction = Pools.obtain(Vector2.class);
            
            // stepScale 0.5 gives 4-degree steps, so a 33-degree jump becomes 8 segments.
            float stepAngle = 360f / (180f * stepScale);
            // rotation direction 
            angularStep.setToRotation(angle > previousAngle ? stepAngle : -stepAngle);
            int segments = Math.round(Math.abs(angle - previousAngle) * 360f / stepAngle);

            if (game.gameSettings.sfxEnabled) {
                for (Entity body : game.builders.portalBuilder.sideEntities) {
                    PooledFloat relativeAngle = PooledFloat.MAPPER.get(body);
                    StrokeBuilder stroke = StrokeBuilder.MAPPER.get(body);
                    /* Fire rays along the arc */
                    rotation.setToRotation(relativeAngle.value + game.gameSettings.angleOffset);
                    startRotation.setToRotation(previousAngle * 360f);
                    direction.set(game.gameSettings.raySpeed * scale, .0001f).mul(startRotation).mul(rotation);
                    position.set(game.gameSettings.spawnRadius, 0).mul(startRotation).mul(rotation);
                    for (int z=0; z<segments; z++) {
                        position.add(stroke.originX, stroke.originY);
                        rayTracer.fireRay(position, direction, body);
                        position.sub(stroke.originX, stroke.originY);
                        // Rotating body-relative positions keeps the fan centred on the body
                        // origin.
                        position.mul(angularStep);
                        direction.mul(angularStep);
                    }
                }

                Pools.free(angularStep);
                Pools.free(rotation);
                Pools.free(startRotation);
                Pools.free(position);
                Pools.free(direction);
            }
        }
        firstFrame = false;
    }
    
    @Override
    public final void update(float dt) {
        elapsed += dt;
        fireTimer += dt;
        
        float progress = 0;
        float step;
        if (gliding) {
            // Glide progress; a duration of zero or below makes it infinite or negative.
            progress = elapsed / duration;
            float halfDuration = duration / 2, stage;
            // In the first half, pow2In raises the rate from speed to 4 × speed; in the second
            // half, pow2Out lowers it back. At speed 1 the interval shrinks from 0.1 s to 0.025 s.
            if (elapsed <= halfDuration) {
                stage = elapsed / halfDuration;
                step = Interpolation.pow2In.apply(speed, speed * 4, stage);
            } else {
                stage = (elapsed - halfDuration) / halfDuration;
                step = Interpolation.pow2Out.apply(speed * 4, speed, stage);
            }
            step = 1 / (step * 10);
        } else {
            step = 1 / (speed * 10);
        }
        
        if (fireTimer > step) {
            float overshoot = fireTimer - step;
            fireTimer = 0;

            // The timer has already been reset, so turning sfx off makes update return without
            // firing or applying spin.
            if (!game.gameSettings.sfxEnabled) {
                return;
            }
            
            // Spin is applied only on frames that fire, scaled by that frame's dt. It moves both
            // angles so the glide target stays the same distance ahead.
            if (!MathUtils.isZero(spin)) {
                float rotation = spin * dt;
                angle += rotation;
                targetAngle += rotation;
            }
            // A local copy in degrees. While gliding, pow2 eases it from the stored angle toward
            // targetAngle by progress.
            float angle = (this.angle * 360f);
            if (gliding) {
                angle = Interpolation.pow2.apply(this.angle, targetAngle, progress) * 360f;
            }
            float length = scale * game.gameSettings.raySpeed;
            float direction = phase * 180f + angle;
            for (Entity body : game.builders.portalBuilder.sideEntities) {
                PooledFloat bodyAngle = PooledFloat.MAPPER.get(body);
                StrokeBuilder stroke = StrokeBuilder.MAPPER.get(body);

                rayDirection.set(length, 0).rotate(direction - 90 + bodyAngle.value + game.gameSettings.angleOffset);
                rayOffset.set(rayDirection).nor().scl(overshoot);
                // Starts at spawnRadius around the stroke origin, pushed forward by the overshoot
                // so evenly timed rays stay evenly spaced.
                rayPosition.set(game.gameSettings.spawnRadius, 0).rotate(bodyAngle.value + angle + game.gameSettings.angleOffset).add(stroke.originX, stroke.originY).add(rayOffset);

                rayTracer.fireRay(rayPosition, rayDirection, body);
            }
        }
    }

    @Override
    public final void reset() {
        // Restores the tuning defaults and sets firstFrame, so the next receive draws no arc.
        phase = .5f;
        speed = 1;
        angle = 0;
        previousAngle = 0;
        scale = 1;
        stepScale = .5f;
        keyStep = 2;
        flipTurnChance = .5f;
        flipSpinChance = .5f;
        firstFrame = true;
        currentKey = previousKey = nextKey = 0;
        gliding = false;
        elapsed = 0;
        duration = 0;
        targetAngle = 0;
        reversed = false;
        startScale = endScale = 1;
        spin = 0;
    }
}
