package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** An int range (TimelineBehavior): slot 4 the minimum, slot 6 the count of values. */
public final class SpawnerTable extends Table {
}
