package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A management zone. */
public final class ZoneTable extends Table {
}
