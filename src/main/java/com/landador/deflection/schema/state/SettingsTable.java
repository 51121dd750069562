package com.landador.deflection.schema.state;

import com.b.a.b_2;

/**
 * Accessor for a settings table in the saved state.
 */
public final class SettingsTable extends b_2 {
}
