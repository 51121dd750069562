// Stand-in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2), written from the project's calls.
package com.badlogic.gdx.math;

public class Vector2 implements Vector {
    public float x;
    public float y;

    public static float len(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    public static float dst(float x1, float y1, float x2, float y2) {
        return len(x2 - x1, y2 - y1);
    }

    public Vector2 cpy() {
        return new Vector2().set(x, y);
    }

    public Vector2 set(Vector v) {
        return set((Vector2) v);
    }

    public float dst(Vector v) {
        return dst((Vector2) v);
    }

    public Vector2 set(Vector2 v) {
        return set(v.x, v.y);
    }

    public Vector2 mul(Matrix3 m) {
        float[] v = m.val;
        float x = this.x * v[0] + this.y * v[3] + v[6];
        float y = this.x * v[1] + this.y * v[4] + v[7];
        return set(x, y);
    }

    public Vector2 rotate90(int dir) {
        return dir >= 0 ? set(-y, x) : set(y, -x);
    }

    public float len() {
        return len(x, y);
    }

    public Vector2 scl(float scalar) {
        x *= scalar;
        y *= scalar;
        return this;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 sub(Vector2 v) {
        return sub(v.x, v.y);
    }

    public Vector2 nor() {
        float len = len();
        if (len != 0) {
            x /= len;
            y /= len;
        }
        return this;
    }

    public Vector2 rotate(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        return set(x * cos - y * sin, x * sin + y * cos);
    }

    public Vector2 sub(float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }

    public Vector2 add(Vector2 v) {
        return add(v.x, v.y);
    }

    public float angle() {
        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        return angle < 0 ? angle + 360 : angle;
    }

    public Vector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public float dot(Vector2 v) {
        return x * v.x + y * v.y;
    }

    public float dst(Vector2 v) {
        return dst(v.x, v.y, x, y);
    }
}
