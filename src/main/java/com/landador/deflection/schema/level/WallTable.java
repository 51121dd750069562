package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** Settings of a ring shooter action. */
public final class WallTable extends Table {
}
