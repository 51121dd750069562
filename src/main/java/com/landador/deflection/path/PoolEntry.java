package com.landador.deflection.path;

import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Poolable entry; reset() clears it so no references survive return to the pool.
 */
public class PoolEntry implements Poolable {

    public StrokeBuilder start, end;

    public EffectSystem owner;

    public float x, y;

    @Override
    public final void reset() {
        // All fields go back to defaults, dropping references to builders and owner.
        this.x = 0;
        this.y = 0;
        this.start = null;
        this.end = null;
        this.owner = null;
    }

}
