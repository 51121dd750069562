// Stand-in for libGDX's MathUtils (com.badlogic.gdx.math.MathUtils), written from the project's calls.
package com.badlogic.gdx.math;

public class MathUtils {
    public static final float PI = 3.1415927f;
    public static final float degreesToRadians = PI / 180;
    public static final float radiansToDegrees = 180f / PI;

    /**
     * The RandomXS128 stub adds nothing to java.util.Random, so values come from Random's own
     * generator, not libGDX's xorshift128+.
     */
    static final java.util.Random RANDOM = new RandomXS128();

    public static float random() {
        return RANDOM.nextFloat();
    }

    public static float random(float start, float end) {
        return start + RANDOM.nextFloat() * (end - start);
    }

    /** A whole number from 0 to range, both included. */
    public static int random(int range) {
        return RANDOM.nextInt(range + 1);
    }

    public static boolean randomBoolean(float chance) {
        return RANDOM.nextFloat() < chance;
    }

    static final float ROUNDING_ERROR = 0.000001f;

    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) <= ROUNDING_ERROR;
    }

    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    public static boolean isZero(float value) {
        return Math.abs(value) <= ROUNDING_ERROR;
    }
}
