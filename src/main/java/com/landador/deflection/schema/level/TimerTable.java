package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A float range (TimelineBehavior): slot 4 the minimum, slot 6 the maximum. */
public final class TimerTable extends Table {

    /**
     * An unset minimum reads as 0.
     */
    public final float getMin() {
        int o = __offset(4);
        return o != 0 ? bb.getFloat(o + bb_pos) : 0;
    }
}
