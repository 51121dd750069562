package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** A goal. */
public final class GoalTable extends Table {
}
