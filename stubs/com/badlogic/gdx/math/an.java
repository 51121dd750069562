// Stand-in for libGDX's Vector3 under its shortened name (com.badlogic.gdx.math.an), written from the project's calls.
package com.badlogic.gdx.math;

public class an {
    public float a;
    public float b;
    public float c;

    public an a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }

    public an a(an v) {
        return a(v.a, v.b, v.c);
    }

    public an prj(Matrix4 matrix) {
        float[] r = matrix.project(a, b, c);
        return a(r[0], r[1], r[2]);
    }
}
