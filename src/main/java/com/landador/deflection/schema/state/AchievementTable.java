package com.landador.deflection.schema.state;

import com.b.a.b_2;

/**
 * Accessor for an achievement table in the saved state.
 */
public final class AchievementTable extends b_2 {
}
