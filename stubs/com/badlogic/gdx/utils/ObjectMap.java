// Stand-in for libGDX's ObjectMap (com.badlogic.gdx.utils.ObjectMap), written from the project's calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ObjectMap<K, V> {
    private final HashMap<K, V> map = new HashMap<>();

    /** Returns the old value. */
    public V put(K key, V value) {
        // A null key is stored here; libGDX's ObjectMap throws on it.
        return map.put(key, value);
    }

    public V get(K key) {
        return map.get(key);
    }

    /** Returns the removed value. */
    public V remove(K key) {
        return map.remove(key);
    }

    public void clear() {
        map.clear();
    }

    /** The entries, copied, so the map may change while they are walked. */
    public Iterable<Entry<K, V>> entries() {
        ArrayList<Entry<K, V>> entries = new ArrayList<>();
        for (Map.Entry<K, V> e : map.entrySet()) {
            Entry<K, V> entry = new Entry<>();
            entry.key = e.getKey();
            entry.value = e.getValue();
            entries.add(entry);
        }
        return entries;
    }

    /** The values, copied, so the map may change while they are walked. */
    public Iterable<V> values() {
        return new ArrayList<>(map.values());
    }

    public static class Entry<K, V> {
        public K key;
        public V value;
    }
}
