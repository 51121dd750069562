// Stand-in for libGDX's MathUtils under its shortened name (com.badlogic.gdx.math.ae), written from the project's calls.
package com.badlogic.gdx.math;

public class ae {
    static final float ROUNDING_ERROR = 0.000001f;

    public static float a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static boolean b(float a, float b) {
        return Math.abs(a - b) <= ROUNDING_ERROR;
    }

    public static int f(float value) {
        return (int) Math.floor(value);
    }

    public static boolean g(float value) {
        return Math.abs(value) <= ROUNDING_ERROR;
    }
}
