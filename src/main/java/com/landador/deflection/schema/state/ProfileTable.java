package com.landador.deflection.schema.state;

import com.google.flatbuffers.Table;

/**
 * Accessor for a profile table in the saved state.
 */
public final class ProfileTable extends Table {
}
