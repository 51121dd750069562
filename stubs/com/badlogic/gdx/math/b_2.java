// Stand-in for libGDX's CatmullRomSpline (com.badlogic.gdx.math.CatmullRomSpline), written from the project's calls.
// The control points are 2-D vectors (am).
package com.badlogic.gdx.math;

public class b_2 {
    public al[] a;
    public boolean b;
    public int c;
    public al d;
    public al e;
    public al f;

    /** The point at t (0..1) along the whole spline, written into out. */
    public al a(al out, float t) {
        int n = a.length;
        float u = t * c;
        int span = t >= 1 ? c - 1 : (int) u;
        u -= span;
        int first = b ? span - 1 : span;
        am p0 = (am) a[(first + n) % n];
        am p1 = (am) a[(first + 1) % n];
        am p2 = (am) a[(first + 2) % n];
        am p3 = (am) a[(first + 3) % n];
        float u2 = u * u;
        float u3 = u2 * u;
        float w0 = -u3 + 2 * u2 - u;
        float w1 = 3 * u3 - 5 * u2 + 2;
        float w2 = -3 * u3 + 4 * u2 + u;
        float w3 = u3 - u2;
        ((am) out).b(
                0.5f * (p0.d * w0 + p1.d * w1 + p2.d * w2 + p3.d * w3),
                0.5f * (p0.e * w0 + p1.e * w1 + p2.e * w2 + p3.e * w3));
        return out;
    }
}
