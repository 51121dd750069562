package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** Root of a track's music index: slot 4 the track's duration, slot 6 its segments. */
public final class TriggerTable extends Table {
}
