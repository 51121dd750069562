package com.landador.deflection.schema.level;

import com.google.flatbuffers.Table;

/** Data of a music-index entry of type 6: slot 4 the kind of event (MusicIndexReader). */
public final class GoalTable extends Table {
}
