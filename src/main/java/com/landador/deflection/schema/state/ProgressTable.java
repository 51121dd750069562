package com.landador.deflection.schema.state;

import com.google.flatbuffers.Table;

/**
 * Accessor for a progress table in the saved state.
 */
public final class ProgressTable extends Table {
}
