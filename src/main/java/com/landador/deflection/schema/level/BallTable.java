package com.landador.deflection.schema.level;

import com.b.a.b_2;

/** A ball. */
public final class BallTable extends b_2 {

    public final float getRadius() {
        int o = a(4);
        return o != 0 ? b.getFloat(o + a) : 0;
    }

    /** Points {@code obj} at entry {@code j} of the vertex vector, or returns null when absent. */
    public final EntityTable getVertexAt(EntityTable obj, int j) {
        int o = a(6);
        if (o == 0) {
            return null;
        }
        // Each vector entry is a 4-byte offset, so entry 2 sits 8 bytes past the vector start.
        obj.a = b(e(o) + j * 4);
        obj.b = b;
        return obj;
    }

    /**
     * An absent vector counts as zero entries, matching getVertexAt returning null.
     */
    public final int getVertexCount() {
        int o = a(6);
        return o != 0 ? d(o) : 0;
    }

    /** The colour, 0 when unset. */
    public final byte getColor() {
        int o = a(8);
        return o != 0 ? b.get(o + a) : 0;
    }

    public final float getMass() {
        int o = a(18);
        // Mass defaults to -1 when unset, which stays distinguishable from an explicit zero.
        return o != 0 ? b.getFloat(o + a) : -1;
    }

    public final byte getBounce() {
        int o = a(22);
        return o != 0 ? b.get(o + a) : 0;
    }

    public final float getFriction() {
        int o = a(24);
        // Friction also defaults to -1 when unset.
        return o != 0 ? b.getFloat(o + a) : -1;
    }
}
