// Stand-in for libGDX's Matrix3 (com.badlogic.gdx.math.Matrix3), written from the project's calls.
// Values are column-major: a[column * 3 + row].
package com.badlogic.gdx.math;

public class ag {
    public final float[] a = new float[9];

    public ag() {
        identity();
    }

    private ag identity() {
        java.util.Arrays.fill(a, 0);
        a[0] = 1;
        a[4] = 1;
        a[8] = 1;
        return this;
    }

    public ag a(ag m) {
        System.arraycopy(m.a, 0, a, 0, 9);
        return this;
    }

    public ag a(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        identity();
        a[0] = cos;
        a[1] = sin;
        a[3] = -sin;
        a[4] = cos;
        return this;
    }

    public ag a(float scaleX, float scaleY) {
        identity();
        a[0] = scaleX;
        a[4] = scaleY;
        return this;
    }

    /** Post-multiplies a translation: this = this * T(x, y). */
    public ag b(float x, float y) {
        a[6] += a[0] * x + a[3] * y;
        a[7] += a[1] * x + a[4] * y;
        a[8] += a[2] * x + a[5] * y;
        return this;
    }

    public ag a() {
        float m00 = a[0], m10 = a[1], m20 = a[2];
        float m01 = a[3], m11 = a[4], m21 = a[5];
        float m02 = a[6], m12 = a[7], m22 = a[8];
        float c00 = m11 * m22 - m12 * m21;
        float c01 = m12 * m20 - m10 * m22;
        float c02 = m10 * m21 - m11 * m20;
        float det = m00 * c00 + m01 * c01 + m02 * c02;
        float inv = 1 / det;
        a[0] = c00 * inv;
        a[3] = (m02 * m21 - m01 * m22) * inv;
        a[6] = (m01 * m12 - m02 * m11) * inv;
        a[1] = c01 * inv;
        a[4] = (m00 * m22 - m02 * m20) * inv;
        a[7] = (m02 * m10 - m00 * m12) * inv;
        a[2] = c02 * inv;
        a[5] = (m01 * m20 - m00 * m21) * inv;
        a[8] = (m00 * m11 - m01 * m10) * inv;
        return this;
    }
}
