package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A timer. */
public final class TimerTable extends Table {

    /**
     * An unset duration reads as 0 seconds.
     */
    public final float getMin() {
        int o = __offset(4);
        return o != 0 ? bb.getFloat(o + bb_pos) : 0;
    }
}
