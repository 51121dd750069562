package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A wall. */
public final class WallTable extends b_2 {
}
