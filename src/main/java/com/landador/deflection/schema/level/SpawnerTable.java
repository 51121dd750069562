package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A spawner. */
public final class SpawnerTable extends b_2 {
}
