package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A way to refer to generic data. */
public final class EntityTable extends Table {

    /** A single char code to inticate the data a flatbuffer contains. */
    public final byte getDataType() {
        // Field slot 4 holds the flag; an absent field reads as 0.
        int o = __offset(4);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    /** A flatbuffer containing data descriped by the type stored in {@code getDataType}. */
    public final Table getNested(Table obj) {
        // Returns null when the nested table is absent; otherwise obj is repointed and returned.
        int o = __offset(6);
        return o != 0 ? __union(obj, o) : null;
    }
}
