// Stand-in for libGDX's Array (com.badlogic.gdx.utils.Array), written from the project's calls.
// The same class as a_2 under its kept name.
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
    public Array(boolean ordered, int capacity, Class type) {
        super(ordered, capacity, type);
    }

    /** Inserts value at index, moving the later items up. */
    public void b(int index, T value) {
        a(value);
        if (ordered) {
            System.arraycopy(a, index, a, index + 1, b - 1 - index);
        } else {
            a[b - 1] = a[index];
        }
        a[index] = value;
    }
}
