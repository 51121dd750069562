// Stand-in for libGDX's Vector2 under its shortened name (com.badlogic.gdx.math.am), written from the project's calls.
package com.badlogic.gdx.math;

public class am implements al {
    public float d;
    public float e;

    public static float a(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    public static float a(float x1, float y1, float x2, float y2) {
        return a(x2 - x1, y2 - y1);
    }

    public am a() {
        return new am().b(d, e);
    }

    public am a(al v) {
        return a((am) v);
    }

    public float c(al v) {
        return e((am) v);
    }

    public am a(am v) {
        return b(v.d, v.e);
    }

    public am a(ag m) {
        float[] v = m.a;
        float x = d * v[0] + e * v[3] + v[6];
        float y = d * v[1] + e * v[4] + v[7];
        return b(x, y);
    }

    public am a(int dir) {
        return dir >= 0 ? b(-e, d) : b(e, -d);
    }

    public float b() {
        return a(d, e);
    }

    public am b(float scalar) {
        d *= scalar;
        e *= scalar;
        return this;
    }

    public am b(float x, float y) {
        d = x;
        e = y;
        return this;
    }

    public am b(am v) {
        return c(v.d, v.e);
    }

    public am c() {
        float len = b();
        if (len != 0) {
            d /= len;
            e /= len;
        }
        return this;
    }

    public am c(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        return b(d * cos - e * sin, d * sin + e * cos);
    }

    public am c(float x, float y) {
        d -= x;
        e -= y;
        return this;
    }

    public am c(am v) {
        return d(v.d, v.e);
    }

    public float d() {
        float angle = (float) Math.toDegrees(Math.atan2(e, d));
        return angle < 0 ? angle + 360 : angle;
    }

    public am d(float x, float y) {
        d += x;
        e += y;
        return this;
    }

    public float d(am v) {
        return d * v.d + e * v.e;
    }

    public float e(am v) {
        return a(v.d, v.e, d, e);
    }

    public am set(float x, float y) {
        return b(x, y);
    }

    public am set(am v) {
        return a(v);
    }

    public float len() {
        return b();
    }

    public am nor() {
        return c();
    }

    public am scl(float scalar) {
        return b(scalar);
    }

    public am add(float x, float y) {
        return d(x, y);
    }

    public am sub(float x, float y) {
        return c(x, y);
    }
}
