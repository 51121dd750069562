package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** Settings of a property setter action. */
public final class ZoneTable extends Table {
}
