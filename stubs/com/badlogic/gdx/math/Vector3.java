// Stand-in for libGDX's Vector3 (com.badlogic.gdx.math.Vector3), written from the project's calls.
package com.badlogic.gdx.math;

public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 set(Vector3 v) {
        return set(v.x, v.y, v.z);
    }

    public Vector3 prj(Matrix4 matrix) {
        float[] r = matrix.project(x, y, z);
        return set(r[0], r[1], r[2]);
    }
}
