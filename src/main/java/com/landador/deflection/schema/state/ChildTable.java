package com.landador.deflection.schema.state;

import com.google.flatbuffers.Table;

/**
 * Wraps a table whose field slot 6 refers to a nested child table.
 */
public final class ChildTable extends Table {
    /** The nested child table, or null when absent. */
    public final Table getChild(Table obj) {
        int o = __offset(6);
        return o != 0 ? __union(obj, o) : null;
    }
}
