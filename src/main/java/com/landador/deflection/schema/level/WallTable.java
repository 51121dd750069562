package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A wall. */
public final class WallTable extends Table {
}
