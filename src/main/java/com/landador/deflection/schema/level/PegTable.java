package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** Settings of a beam sweeper action. */
public final class PegTable extends Table {
}
