package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A trigger. */
public final class TriggerTable extends Table {
}
