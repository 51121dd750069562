package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A peg. */
public final class PegTable extends Table {
}
