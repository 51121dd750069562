package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A switch. */
public final class SwitchTable extends Table {
}
