package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A spawner. */
public final class SpawnerTable extends Table {
}
