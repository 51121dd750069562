// Stand-in for libGDX's ObjectSet (com.badlogic.gdx.utils.ObjectSet), written from the project's calls.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class ObjectSet<T> implements Iterable<T> {
    public int size;
    private final LinkedHashSet<T> set = new LinkedHashSet<>();

    public boolean add(T value) {
        // Null is accepted here, where libGDX's ObjectSet throws, and iteration keeps insertion
        // order rather than libGDX's hash order.
        boolean added = set.add(value);
        size = set.size();
        return added;
    }

    public boolean remove(T value) {
        boolean removed = set.remove(value);
        size = set.size();
        return removed;
    }

    public void clear() {
        set.clear();
        size = 0;
    }

    public Iterator<T> iterator() {
        Iterator<T> it = set.iterator();
        return new Iterator<T>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public T next() {
                return it.next();
            }
        };
    }
}
