package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A segment of a track's music index: its time, its entries, and the effect and property it drives. */
public final class BallTable extends Table {

    public final float getTime() {
        int o = __offset(4);
        return o != 0 ? bb.getFloat(o + bb_pos) : 0;
    }

    /** Points {@code obj} at entry {@code j} of the entry vector, or returns null when absent. */
    public final EntityTable getEntry(EntityTable obj, int j) {
        int o = __offset(6);
        if (o == 0) {
            return null;
        }
        // Each vector entry is a 4-byte offset, so entry 2 sits 8 bytes past the vector start.
        obj.bb_pos = __indirect(__vector(o) + j * 4);
        obj.bb = bb;
        return obj;
    }

    /**
     * An absent vector counts as zero entries, matching getEntry returning null.
     */
    public final int getEntryCount() {
        int o = __offset(6);
        return o != 0 ? __vector_len(o) : 0;
    }

    /** The effect type, 0 when unset. */
    public final byte getEffectType() {
        int o = __offset(8);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public final float getEndTime() {
        int o = __offset(18);
        // The end time defaults to -1 when unset, which stays distinguishable from an explicit zero.
        return o != 0 ? bb.getFloat(o + bb_pos) : -1;
    }

    public final byte getPropertyId() {
        int o = __offset(22);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public final float getPropertyValue() {
        int o = __offset(24);
        // The property value also defaults to -1 when unset.
        return o != 0 ? bb.getFloat(o + bb_pos) : -1;
    }
}
