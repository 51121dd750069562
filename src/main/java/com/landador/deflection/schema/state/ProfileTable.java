package com.landador.deflection.schema.state;

import com.b.a.b_2;

/**
 * Accessor for a profile table in the saved state.
 */
public final class ProfileTable extends b_2 {
}
