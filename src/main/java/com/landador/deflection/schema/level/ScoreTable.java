package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** Tween settings of a value descriptor (TimelineBehavior). */
public final class ScoreTable extends Table {

    /**
     * Unset repeat count and repeat delay both read as 0.
     */
    public final short getRepeatCount() {
        int o = __offset(12);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public final float getRepeatDelay() {
        int o = __offset(14);
        return o != 0 ? bb.getFloat(o + bb_pos) : 0;
    }
}
