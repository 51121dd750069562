/*
 * Holds one spiral's timing, interpolation endpoints and scratch ray vectors. setup fills every
 * value from the owner, so reset only clears the owner and timer. The owner's update reads and
 * advances these fields each frame.
 */
package com.landador.deflection.effects;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool.Poolable;

class SpiralParticle implements Poolable {
    public boolean alive;

    SpiralBurst owner;

    float spawnTimer, fireRate, duration, startAngle, endAngle, startScale, endScale, elapsed;

    Interpolation interpolator;

    private SpiralParticle() { }

    /**
     * Scratch vectors owned by this particle and reused for every ray it fires.
     */
    Vector2 rayDirection = new Vector2(), rayOffset = new Vector2(), rayPosition = new Vector2();

    public final void setup(SpiralBurst owner, float angle, boolean clockwise) {
        this.owner = owner;
        // Copied at setup, so later changes to the owner's rate do not affect a running particle.
        fireRate = owner.fireRate;
        duration = 1.5f;
        startAngle = angle;
        // clockwise true turns a quarter turn clockwise, false counterclockwise.
        endAngle = startAngle + (clockwise ? -0.25f : 0.25f);
        startScale = 4f;
        endScale = 1f;
        alive = true;
        spawnTimer = 0;
        elapsed = 0;
        interpolator = Interpolation.pow3In;
    }

    @Override
    public final void reset() {
        owner = null;
        spawnTimer = 0;
    }
}
