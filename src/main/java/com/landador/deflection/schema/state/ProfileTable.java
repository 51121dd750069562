package com.landador.deflection.schema.state;

import com.google.flatbuffers.Table;

/**
 * Accessor for the level and the camera (block type 3) in the saved state.
 */
public final class ProfileTable extends Table {
}
