// Stand-in for libGDX's Interpolation (com.badlogic.gdx.math.Interpolation), written from the project's calls.
// Which curve each letter names is inferred: c pow2 (in-out), d pow2In, e pow2Out, g pow3In, m pow5In.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation c = new Interpolation() {
        public float apply(float t) {
            if (t <= 0.5f) {
                return (float) Math.pow(t * 2, 2) / 2;
            }
            return 1 - (float) Math.pow((1 - t) * 2, 2) / 2;
        }
    };
    public static final Interpolation d = powIn(2);
    public static final Interpolation e = powOut(2);
    public static final Interpolation g = powIn(3);
    public static final Interpolation m = powIn(5);

    private static Interpolation powIn(int power) {
        return new Interpolation() {
            public float apply(float t) {
                return (float) Math.pow(t, power);
            }
        };
    }

    private static Interpolation powOut(int power) {
        return new Interpolation() {
            public float apply(float t) {
                return 1 - (float) Math.pow(1 - t, power);
            }
        };
    }

    public abstract float apply(float t);

    public float apply(float start, float end, float t) {
        return start + (end - start) * apply(t);
    }
}
