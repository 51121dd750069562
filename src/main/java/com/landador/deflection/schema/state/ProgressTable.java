package com.landador.deflection.schema.state;

import com.b.a.b_2;

/**
 * Accessor for a progress table in the saved state.
 */
public final class ProgressTable extends b_2 {
}
