// Stand-in for libGDX's IntMap (com.badlogic.gdx.utils.IntMap), written from the project's calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class IntMap<V> {
    private final HashMap<Integer, V> map = new HashMap<>();

    /** Returns the old value. */
    public V put(int key, V value) {
        return map.put(key, value);
    }

    /** Gives defaultValue when the key is absent. */
    public V get(int key, V defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /** Returns the removed value. */
    public V remove(int key) {
        return map.remove(key);
    }

    public void clear() {
        map.clear();
    }

    /** The values, copied, so the map may change while they are walked. */
    public Iterable<V> values() {
        // libGDX instead walks the live map with a reused iterator.
        return new ArrayList<>(map.values());
    }
}
