// Stand-in for libGDX's Interpolation (com.badlogic.gdx.math.Interpolation), written from the project's calls.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation pow2 = new Interpolation() {
        public float apply(float t) {
            if (t <= 0.5f) {
                return (float) Math.pow(t * 2, 2) / 2;
            }
            return 1 - (float) Math.pow((1 - t) * 2, 2) / 2;
        }
    };
    public static final Interpolation pow2In = powIn(2);
    public static final Interpolation pow2Out = powOut(2);
    public static final Interpolation pow3In = powIn(3);
    public static final Interpolation pow5In = powIn(5);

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

    public static final Interpolation linear = new Interpolation() {
        public float apply(float t) {
            return t;
        }
    };
    public static final Interpolation circleIn = new Interpolation() {
        public float apply(float t) {
            return 1 - (float) Math.sqrt(1 - t * t);
        }
    };
    public static final Interpolation circleOut = new Interpolation() {
        public float apply(float t) {
            t--;
            return (float) Math.sqrt(1 - t * t);
        }
    };
}
