package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A switch. */
public final class SwitchTable extends b_2 {
}
