package com.landador.deflection.schema.state;

import com.google.flatbuffers.Table;

/**
 * Accessor for a rope (block type 2) in the saved state.
 */
public final class SettingsTable extends Table {
}
