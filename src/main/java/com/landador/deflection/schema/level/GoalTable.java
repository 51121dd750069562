package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A goal. */
public final class GoalTable extends b_2 {
}
