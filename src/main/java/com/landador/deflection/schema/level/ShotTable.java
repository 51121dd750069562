package com.landador.deflection.schema.level;

import com.b.a.b_2;

import java.nio.ByteBuffer;

public final class ShotTable extends b_2 {

    /**
     * Repoints this accessor at offset _i in _bb so one instance can be reused across entries.
     */
    public final ShotTable init(int _i, ByteBuffer _bb) {
        a = _i; b = _bb; return this;
    }

    /** The attached data of a shot entity can be an arbitrary piece of data. */
    public final b_2 getPayload(b_2 obj) {
        // An absent payload field yields null rather than an empty table.
        int o = a(10);
        return o != 0 ? a(obj, o) : null;
    }
}
