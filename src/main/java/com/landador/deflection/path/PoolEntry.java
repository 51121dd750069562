package com.landador.deflection.path;

import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * One impact of a ray on a portal; reset() clears it so no references survive return to the pool.
 */
public class PoolEntry implements Poolable {

    public StrokeBuilder source, target;

    public EffectSystem owner;

    public float angle, age;

    @Override
    public final void reset() {
        // All fields go back to defaults, dropping references to the portals and owner.
        this.angle = 0;
        this.age = 0;
        this.source = null;
        this.target = null;
        this.owner = null;
    }

}
