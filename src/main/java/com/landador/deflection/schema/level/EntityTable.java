package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A way to refer to generic data. */
public final class EntityTable extends b_2 {

    /** A single char code to inticate the data a flatbuffer contains. */
    public final byte getFlag() {
        // Field slot 4 holds the flag; an absent field reads as 0.
        int o = a(4);
        return o != 0 ? b.get(o + a) : 0;
    }

    /** A flatbuffer containing data descriped by the type stored in {@code flag}. */
    public final b_2 getNested(b_2 obj) {
        // Returns null when the nested table is absent; otherwise obj is repointed and returned.
        int o = a(6);
        return o != 0 ? a(obj, o) : null;
    }
}
