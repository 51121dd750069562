// Stand-in for libGDX's ObjectSet (com.badlogic.gdx.utils.ObjectSet), written from the project's calls.
// a = size.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class az<T> implements Iterable<T> {
    public int a;
    private final LinkedHashSet<T> set = new LinkedHashSet<>();

    public boolean a(T value) {
        boolean added = set.add(value);
        a = set.size();
        return added;
    }

    public boolean b(T value) {
        boolean removed = set.remove(value);
        a = set.size();
        return removed;
    }

    public void a() {
        set.clear();
        a = 0;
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
