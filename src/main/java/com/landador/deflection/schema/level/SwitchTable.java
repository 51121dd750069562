package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** Settings of a timed emitter action. */
public final class SwitchTable extends Table {
}
