// Stand-in for libGDX's Interpolation under its shortened name (com.badlogic.gdx.math.f), written from the project's calls.
// Which curve each letter names is inferred: a linear, y circleIn, z circleOut.
package com.badlogic.gdx.math;

public abstract class f {
    public static final f a = new f() {
        float curve(float t) {
            return t;
        }
    };
    public static final f y = new f() {
        float curve(float t) {
            return 1 - (float) Math.sqrt(1 - t * t);
        }
    };
    public static final f z = new f() {
        float curve(float t) {
            t--;
            return (float) Math.sqrt(1 - t * t);
        }
    };

    abstract float curve(float t);

    public float a(float start, float end, float t) {
        return start + (end - start) * curve(t);
    }
}
