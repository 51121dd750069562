/*
 * Declares a FlatBuffers table accessor with no field getters of its own.
 */
package com.landador.deflection.schema.state;

import com.google.flatbuffers.Table;

public final class AchievementTable extends Table {
}
