// Stand-in for libGDX's Matrix4 (com.badlogic.gdx.math.Matrix4), written from the project's calls.
// Values are column-major: val[column * 4 + row].
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        idt();
    }

    public Matrix4 idt() {
        java.util.Arrays.fill(val, 0);
        val[0] = 1;
        val[5] = 1;
        val[10] = 1;
        val[15] = 1;
        return this;
    }

    public Matrix4 set(Matrix4 matrix) {
        System.arraycopy(matrix.val, 0, val, 0, 16);
        return this;
    }

    public Matrix4 translate(float x, float y) {
        return mul(new Matrix4().setToTranslation(x, y, 0));
    }

    public Matrix4 setToTranslation(float x, float y, float z) {
        idt();
        val[12] = x;
        val[13] = y;
        val[14] = z;
        return this;
    }

    public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        idt();
        val[0] = 2 / (right - left);
        val[5] = 2 / (top - bottom);
        val[10] = -2 / (far - near);
        val[12] = -(right + left) / (right - left);
        val[13] = -(top + bottom) / (top - bottom);
        val[14] = -(far + near) / (far - near);
        return this;
    }

    public Matrix4 setToLookAt(float eyeX, float eyeY, float eyeZ, float dirX, float dirY, float dirZ,
            float upX, float upY, float upZ) {
        float dl = (float) Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        float fx = dirX / dl, fy = dirY / dl, fz = dirZ / dl;
        float sx = fy * upZ - fz * upY, sy = fz * upX - fx * upZ, sz = fx * upY - fy * upX;
        float sl = (float) Math.sqrt(sx * sx + sy * sy + sz * sz);
        sx /= sl;
        sy /= sl;
        sz /= sl;
        float ux = sy * fz - sz * fy, uy = sz * fx - sx * fz, uz = sx * fy - sy * fx;
        idt();
        val[0] = sx;
        val[4] = sy;
        val[8] = sz;
        val[1] = ux;
        val[5] = uy;
        val[9] = uz;
        val[2] = -fx;
        val[6] = -fy;
        val[10] = -fz;
        val[12] = -(sx * eyeX + sy * eyeY + sz * eyeZ);
        val[13] = -(ux * eyeX + uy * eyeY + uz * eyeZ);
        val[14] = fx * eyeX + fy * eyeY + fz * eyeZ;
        return this;
    }

    /** this = this * matrix */
    public Matrix4 mul(Matrix4 matrix) {
        float[] a = val.clone();
        float[] b = matrix.val;
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += a[k * 4 + row] * b[col * 4 + k];
                }
                val[col * 4 + row] = sum;
            }
        }
        return this;
    }

    public Matrix4 inv() {
        double[][] m = new double[4][8];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                m[row][col] = val[col * 4 + row];
            }
            m[row][4 + row] = 1;
        }
        for (int col = 0; col < 4; col++) {
            int pivot = col;
            for (int row = col + 1; row < 4; row++) {
                if (Math.abs(m[row][col]) > Math.abs(m[pivot][col])) {
                    pivot = row;
                }
            }
            double[] t = m[col];
            m[col] = m[pivot];
            m[pivot] = t;
            // For a singular matrix this pivot is zero and the division fills the result with
            // Infinity or NaN, whereas libGDX's Matrix4.inv throws a RuntimeException for a
            // non-invertible matrix.
            double p = m[col][col];
            for (int j = 0; j < 8; j++) {
                m[col][j] /= p;
            }
            for (int row = 0; row < 4; row++) {
                if (row != col && m[row][col] != 0) {
                    double f = m[row][col];
                    for (int j = 0; j < 8; j++) {
                        m[row][j] -= f * m[col][j];
                    }
                }
            }
        }
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                val[col * 4 + row] = (float) m[row][4 + col];
            }
        }
        return this;
    }

    /** Transforms the point (x, y, z, 1) and divides by w. */
    float[] project(float x, float y, float z) {
        float w = x * val[3] + y * val[7] + z * val[11] + val[15];
        return new float[] {
                (x * val[0] + y * val[4] + z * val[8] + val[12]) / w,
                (x * val[1] + y * val[5] + z * val[9] + val[13]) / w,
                (x * val[2] + y * val[6] + z * val[10] + val[14]) / w };
    }
}
