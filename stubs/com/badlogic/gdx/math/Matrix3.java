// Stand-in for libGDX's Matrix3 (com.badlogic.gdx.math.Matrix3), written from the project's calls.
// Values are column-major: val[column * 3 + row].
package com.badlogic.gdx.math;

public class Matrix3 {
    public final float[] val = new float[9];

    public Matrix3() {
        identity();
    }

    private Matrix3 identity() {
        java.util.Arrays.fill(val, 0);
        val[0] = 1;
        val[4] = 1;
        val[8] = 1;
        return this;
    }

    public Matrix3 set(Matrix3 m) {
        System.arraycopy(m.val, 0, val, 0, 9);
        return this;
    }

    public Matrix3 setToRotation(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        identity();
        val[0] = cos;
        val[1] = sin;
        val[3] = -sin;
        val[4] = cos;
        return this;
    }

    public Matrix3 setToScaling(float scaleX, float scaleY) {
        identity();
        val[0] = scaleX;
        val[4] = scaleY;
        return this;
    }

    /** Post-multiplies a translation: this = this * T(x, y). */
    public Matrix3 translate(float x, float y) {
        val[6] += val[0] * x + val[3] * y;
        val[7] += val[1] * x + val[4] * y;
        val[8] += val[2] * x + val[5] * y;
        return this;
    }

    public Matrix3 inv() {
        float m00 = val[0], m10 = val[1], m20 = val[2];
        float m01 = val[3], m11 = val[4], m21 = val[5];
        float m02 = val[6], m12 = val[7], m22 = val[8];
        float c00 = m11 * m22 - m12 * m21;
        float c01 = m12 * m20 - m10 * m22;
        float c02 = m10 * m21 - m11 * m20;
        float det = m00 * c00 + m01 * c01 + m02 * c02;
        // A zero determinant gives Infinity or NaN entries here, whereas libGDX's Matrix3.inv
        // throws a GdxRuntimeException for a singular matrix.
        float inv = 1 / det;
        val[0] = c00 * inv;
        val[3] = (m02 * m21 - m01 * m22) * inv;
        val[6] = (m01 * m12 - m02 * m11) * inv;
        val[1] = c01 * inv;
        val[4] = (m00 * m22 - m02 * m20) * inv;
        val[7] = (m02 * m10 - m00 * m12) * inv;
        val[2] = c02 * inv;
        val[5] = (m01 * m20 - m00 * m21) * inv;
        val[8] = (m00 * m11 - m01 * m10) * inv;
        return this;
    }
}
