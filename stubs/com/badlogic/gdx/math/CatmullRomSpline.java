// Stand-in for libGDX's CatmullRomSpline (com.badlogic.gdx.math.CatmullRomSpline), written from the project's calls.
// The control points are 2-D vectors.
package com.badlogic.gdx.math;

public class CatmullRomSpline {
    public Vector[] controlPoints;
    public boolean continuous;
    public int spanCount;
    public Vector tmp;
    public Vector tmp2;
    public Vector tmp3;

    /** The point at t (0..1) along the whole spline, written into out. */
    public Vector valueAt(Vector out, float t) {
        int n = controlPoints.length;
        float u = t * spanCount;
        int span = t >= 1 ? spanCount - 1 : (int) u;
        u -= span;
        int first = continuous ? span - 1 : span;
        Vector2 p0 = (Vector2) controlPoints[(first + n) % n];
        Vector2 p1 = (Vector2) controlPoints[(first + 1) % n];
        Vector2 p2 = (Vector2) controlPoints[(first + 2) % n];
        Vector2 p3 = (Vector2) controlPoints[(first + 3) % n];
        float u2 = u * u;
        float u3 = u2 * u;
        float w0 = -u3 + 2 * u2 - u;
        float w1 = 3 * u3 - 5 * u2 + 2;
        float w2 = -3 * u3 + 4 * u2 + u;
        float w3 = u3 - u2;
        ((Vector2) out).set(
                0.5f * (p0.x * w0 + p1.x * w1 + p2.x * w2 + p3.x * w3),
                0.5f * (p0.y * w0 + p1.y * w1 + p2.y * w2 + p3.y * w3));
        return out;
    }
}
