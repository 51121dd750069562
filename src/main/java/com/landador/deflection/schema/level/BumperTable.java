package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A reference to an existing value by its id (TimelineBehavior). */
public final class BumperTable extends Table {
}
