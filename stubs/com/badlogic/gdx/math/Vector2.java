// Stand-in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2), written from the project's calls.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x;
    public float y;

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 v) {
        return set(v.x, v.y);
    }

    public Vector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Vector2 sub(float x, float y) {
        return add(-x, -y);
    }

    public Vector2 b(float x, float y) {
        return set(x, y);
    }

    public Vector2 c(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        return set(x * cos - y * sin, x * sin + y * cos);
    }

    public Vector2 d(float x, float y) {
        return add(x, y);
    }

    public float e(Vector2 v) {
        return am.a(x, y, v.x, v.y);
    }
}
