package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A score. */
public final class ScoreTable extends b_2 {

    /**
     * Unset points and multiplier both read as 0.
     */
    public final short getPoints() {
        int o = a(12);
        return o != 0 ? b.getShort(o + a) : 0;
    }

    public final float getMultiplier() {
        int o = a(14);
        return o != 0 ? b.getFloat(o + a) : 0;
    }
}
