package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class ShotTable extends Table {

    /**
     * Repoints this accessor at offset _i in _bb so one instance can be reused across entries.
     */
    public final ShotTable init(int _i, ByteBuffer _bb) {
        bb_pos = _i; bb = _bb; return this;
    }

    /** The attached data of a shot entity can be an arbitrary piece of data. */
    public final Table getPayload(Table obj) {
        // An absent payload field yields null rather than an empty table.
        int o = __offset(10);
        return o != 0 ? __union(obj, o) : null;
    }
}
