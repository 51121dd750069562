// Stand-in for libGDX's IntMap (com.badlogic.gdx.utils.IntMap), written from the project's calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class p<V> {
    private final HashMap<Integer, V> map = new HashMap<>();

    /** put; returns the old value. */
    public V a(int key, V value) {
        return map.put(key, value);
    }

    /** get, or defaultValue when the key is absent. */
    public V b(int key, V defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /** remove; returns the removed value. */
    public V a(int key) {
        return map.remove(key);
    }

    public V put(int key, V value) {
        return a(key, value);
    }

    public V get(int key, V defaultValue) {
        return b(key, defaultValue);
    }

    public V remove(int key) {
        return a(key);
    }

    public void a() {
        map.clear();
    }

    /** The values, copied, so the map may change while they are walked. */
    public Iterable<V> b() {
        return new ArrayList<>(map.values());
    }
}
