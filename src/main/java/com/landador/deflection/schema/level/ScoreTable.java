package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A score. */
public final class ScoreTable extends Table {

    /**
     * Unset points and multiplier both read as 0.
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
