// Stand-in for libGDX's ObjectMap (com.badlogic.gdx.utils.ObjectMap), written from the project's calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class at<K, V> {
    private final HashMap<K, V> map = new HashMap<>();

    /** put; returns the old value. */
    public V a(K key, V value) {
        return map.put(key, value);
    }

    /** get */
    public V a(K key) {
        return map.get(key);
    }

    /** get */
    public V b(K key) {
        return map.get(key);
    }

    /** remove; returns the removed value. */
    public V c(K key) {
        return map.remove(key);
    }

    public void a() {
        map.clear();
    }

    /** The entries, copied, so the map may change while they are walked. */
    public Iterable<av<K, V>> c() {
        ArrayList<av<K, V>> entries = new ArrayList<>();
        for (Map.Entry<K, V> e : map.entrySet()) {
            av<K, V> entry = new av<>();
            entry.a = e.getKey();
            entry.b = e.getValue();
            entries.add(entry);
        }
        return entries;
    }

    /** The values, copied, so the map may change while they are walked. */
    public Iterable<V> d() {
        return new ArrayList<>(map.values());
    }
}
