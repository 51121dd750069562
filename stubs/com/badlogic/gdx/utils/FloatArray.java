// Stand-in for libGDX's FloatArray (com.badlogic.gdx.utils.FloatArray), written from the project's calls.
// A separate class from k (which is the same library class under its shortened name); values cross by addAll.
package com.badlogic.gdx.utils;

public class FloatArray {
    public float[] items = new float[16];
    public int size;

    public void addAll(float... values) {
        addRange(values, 0, values.length);
    }

    public void addAll(k array) {
        addRange(array.a, 0, array.b);
    }

    public void addAll(k array, int offset, int count) {
        addRange(array.a, offset, count);
    }

    private void addRange(float[] values, int offset, int count) {
        int needed = size + count;
        if (needed > items.length) {
            items = java.util.Arrays.copyOf(items, Math.max(8, needed));
        }
        System.arraycopy(values, offset, items, size, count);
        size += count;
    }
}
