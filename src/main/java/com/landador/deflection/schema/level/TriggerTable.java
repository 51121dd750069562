package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A trigger. */
public final class TriggerTable extends b_2 {
}
