// Stand-in for libGDX's FloatArray (com.badlogic.gdx.utils.FloatArray), written from the project's calls.
package com.badlogic.gdx.utils;

public class FloatArray {
    public float[] items = new float[16];
    public int size;

    public void add(float value) {
        ensureCapacity(1);
        items[size++] = value;
    }

    public void add(float x, float y) {
        ensureCapacity(2);
        items[size++] = x;
        items[size++] = y;
    }

    public void addAll(FloatArray array) {
        addRange(array.items, 0, array.size);
    }

    void addRange(float[] values, int offset, int count) {
        ensureCapacity(count);
        System.arraycopy(values, offset, items, size, count);
        size += count;
    }

    /** Makes room for additional more values. */
    public float[] ensureCapacity(int additional) {
        int needed = size + additional;
        if (needed > items.length) {
            // This grows to exactly the needed length, so once past capacity each add copies the
            // array, while libGDX grows to at least 1.75 times the size.
            resize(Math.max(8, needed));
        }
        return items;
    }

    /** Gives the backing array exactly newLength slots. */
    public float[] resize(int newLength) {
        items = java.util.Arrays.copyOf(items, newLength);
        size = Math.min(size, newLength);
        return items;
    }


    public void addAll(float... values) {
        addRange(values, 0, values.length);
    }

    public void addAll(FloatArray array, int offset, int count) {
        addRange(array.items, offset, count);
    }
}
