package com.landador.deflection.schema.state;

import com.b.a.b_2;

/**
 * Wraps a table whose field slot 6 refers to a nested child table.
 */
public final class ChildTable extends b_2 {
    /** The nested child table, or null when absent. */
    public final b_2 getChild(b_2 obj) {
        int o = a(6);
        return o != 0 ? a(obj, o) : null;
    }
}
