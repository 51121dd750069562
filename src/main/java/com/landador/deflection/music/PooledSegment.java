package com.landador.deflection.music;

import com.badlogic.gdx.utils.Pool.Poolable;
import com.landador.deflection.schema.level.BallTable;

/**
 * Pool item; reset() clears the time and segment so a reused instance holds no old segment.
 */
public class PooledSegment implements Poolable {
    public float time;
    public BallTable segment;

    @Override
    public final void reset() {
        time = 0.0F;
        segment = null;
    }
}
