// Stand-in for libGDX's FloatArray under its shortened name (com.badlogic.gdx.utils.k), written from the project's calls.
// a = items, b = size.
package com.badlogic.gdx.utils;

public class k {
    public float[] a = new float[16];
    public int b;

    public void a(float value) {
        b(1);
        a[b++] = value;
    }

    public void a(float x, float y) {
        b(2);
        a[b++] = x;
        a[b++] = y;
    }

    public void a(k array) {
        addRange(array.a, 0, array.b);
    }

    public void addAll(FloatArray array) {
        addRange(array.items, 0, array.size);
    }

    void addRange(float[] values, int offset, int count) {
        b(count);
        System.arraycopy(values, offset, a, b, count);
        b += count;
    }

    /** Makes room for additional more values. */
    public float[] b(int additional) {
        int needed = b + additional;
        if (needed > a.length) {
            c(Math.max(8, needed));
        }
        return a;
    }

    /** Gives the backing array exactly newLength slots. */
    public float[] c(int newLength) {
        a = java.util.Arrays.copyOf(a, newLength);
        b = Math.min(b, newLength);
        return a;
    }
}
