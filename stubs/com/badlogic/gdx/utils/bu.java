// Stand-in for libGDX's Sort (com.badlogic.gdx.utils.Sort), written from the project's calls.
package com.badlogic.gdx.utils;

import java.util.Comparator;

public class bu {
    private static bu instance;

    public static bu a() {
        if (instance == null) {
            instance = new bu();
        }
        return instance;
    }

    /** Sorts a[0..lastIndex], lastIndex included. */
    @SuppressWarnings("unchecked")
    public void a(Object[] a, Comparator c, int lastIndex) {
        java.util.Arrays.sort(a, 0, lastIndex + 1, c);
    }
}
