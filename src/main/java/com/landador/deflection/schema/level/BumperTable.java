package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A bumper. */
public final class BumperTable extends b_2 {
}
