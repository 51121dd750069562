package com.landador.deflection.rope;

import com.badlogic.gdx.math.am;

/**
 * Holds one arc piece: origin, pivot, tip, end and two sides.
 */
public final class RopeSegment {
    public final am origin = new am();
    public final am pivot = new am();
    public final am tip = new am();
    public final am end = new am();
    public final am[] sides = {new am(), new am()};
    /**
     * One length per entry in sides.
     */
    public final float[] lengths = new float[2];
}
