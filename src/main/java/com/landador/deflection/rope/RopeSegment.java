/*
 * Holds mutable vectors for four named points, a pair of side vectors and two lengths, with no
 * behaviour of its own.
 */
package com.landador.deflection.rope;

import com.badlogic.gdx.math.Vector2;

public final class RopeSegment {
    public final Vector2 origin = new Vector2();
    public final Vector2 pivot = new Vector2();
    public final Vector2 tip = new Vector2();
    public final Vector2 end = new Vector2();
    public final Vector2[] sides = {new Vector2(), new Vector2()};
    public final float[] lengths = new float[2];
}
