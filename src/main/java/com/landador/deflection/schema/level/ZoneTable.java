package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A management zone. */
public final class ZoneTable extends b_2 {
}
