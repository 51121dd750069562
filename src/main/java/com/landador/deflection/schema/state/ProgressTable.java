package com.landador.deflection.schema.state;

import com.google.flatbuffers.Table;

/**
 * Accessor for the music track and position (block type 4) in the saved state.
 */
public final class ProgressTable extends Table {
}
