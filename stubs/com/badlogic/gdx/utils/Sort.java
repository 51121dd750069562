// Stand-in for libGDX's Sort (com.badlogic.gdx.utils.Sort), written from the project's calls.
package com.badlogic.gdx.utils;

import java.util.Comparator;

public class Sort {
    private static Sort instance;

    public static Sort instance() {
        if (instance == null) {
            instance = new Sort();
        }
        return instance;
    }

    /** Sorts a[0..lastIndex], lastIndex included. */
    @SuppressWarnings("unchecked")
    public void sort(Object[] a, Comparator c, int lastIndex) {
        java.util.Arrays.sort(a, 0, lastIndex + 1, c);
    }
}
