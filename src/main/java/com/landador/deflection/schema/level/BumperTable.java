package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A bumper. */
public final class BumperTable extends Table {
}
