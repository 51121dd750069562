// Stand-in for libGDX's MathUtils (com.badlogic.gdx.math.MathUtils), written from the project's calls.
package com.badlogic.gdx.math;

public class MathUtils {
    public static final float degreesToRadians = (float) (Math.PI / 180);
    public static final float radiansToDegrees = (float) (180 / Math.PI);

    static final java.util.Random RANDOM = new aj();

    public static float random() {
        return RANDOM.nextFloat();
    }

    public static float random(float start, float end) {
        return start + RANDOM.nextFloat() * (end - start);
    }

    public static float a(float start, float end) {
        return random(start, end);
    }

    /** A whole number from 0 to range, both included. */
    public static int a(int range) {
        return RANDOM.nextInt(range + 1);
    }

    public static boolean randomBoolean(float chance) {
        return RANDOM.nextFloat() < chance;
    }

    public static boolean isEqual(float a, float b) {
        return ae.b(a, b);
    }

    public static boolean isZero(float value) {
        return ae.g(value);
    }
}
