package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A peg. */
public final class PegTable extends b_2 {
}
