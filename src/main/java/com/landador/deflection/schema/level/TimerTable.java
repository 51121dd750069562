package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A timer. */
public final class TimerTable extends b_2 {

    /**
     * An unset duration reads as 0 seconds.
     */
    public final float getDuration() {
        int o = a(4);
        return o != 0 ? b.getFloat(o + a) : 0;
    }
}
