// Stand-in for libGDX's Pools (com.badlogic.gdx.utils.Pools), written from the project's calls.
// The same registry as bj (its shortened name).
package com.badlogic.gdx.utils;

public class Pools {
    public static <T> T obtain(Class<T> type) {
        return bj.b(type);
    }

    public static void free(Object object) {
        bj.a(object);
    }

    public static <T> T b(Class<T> type) {
        return bj.b(type);
    }

    public static void a(Object object) {
        bj.a(object);
    }
}
