package com.landador.deflection.schema.state;

import com.google.flatbuffers.Table;

/**
 * Accessor for a settings table in the saved state.
 */
public final class SettingsTable extends Table {
}
