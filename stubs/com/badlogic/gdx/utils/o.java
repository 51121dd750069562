// Stand-in for libGDX's IntArray (com.badlogic.gdx.utils.IntArray), written from the project's calls.
// a = items, b = size.
package com.badlogic.gdx.utils;

public class o {
    public int[] a;
    public int b;

    public o(boolean ordered, int capacity) {
        this.a = new int[capacity];
    }

    public void a(int value) {
        if (b == a.length) {
            a = java.util.Arrays.copyOf(a, Math.max(8, b * 7 / 4));
        }
        a[b++] = value;
    }

    /** Removes and returns the last value. */
    public int a() {
        return a[--b];
    }

    /** Sorts the values in ascending order. */
    public void b() {
        java.util.Arrays.sort(a, 0, b);
    }
}
