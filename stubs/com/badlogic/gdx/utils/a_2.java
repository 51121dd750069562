// Stand-in for libGDX's Array under its shortened name (com.badlogic.gdx.utils.a_2), written from the project's calls.
// a = items (created with the given component type), b = size.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class a_2<T> implements Iterable<T> {
    public T[] a;
    public int b;
    public boolean ordered;

    public a_2() {
        this(true, 16, Object.class);
    }

    public a_2(Class type) {
        this(true, 16, type);
    }

    @SuppressWarnings("unchecked")
    public a_2(boolean ordered, int capacity, Class type) {
        this.ordered = ordered;
        this.a = (T[]) java.lang.reflect.Array.newInstance(type, capacity);
    }

    public void a(T value) {
        if (b == a.length) {
            a = java.util.Arrays.copyOf(a, Math.max(8, b * 7 / 4));
        }
        a[b++] = value;
    }

    /** Sorts the items with the comparator. */
    public void a(java.util.Comparator<? super T> comparator) {
        java.util.Arrays.sort(a, 0, b, comparator);
    }

    public T a(int index) {
        return a[index];
    }

    public T b(int index) {
        T value = a[index];
        b--;
        if (ordered) {
            System.arraycopy(a, index + 1, a, index, b - index);
        } else {
            a[index] = a[b];
        }
        a[b] = null;
        return value;
    }

    public boolean b(T value, boolean identity) {
        for (int i = 0; i < b; i++) {
            if (identity ? a[i] == value : java.util.Objects.equals(a[i], value)) {
                b(i);
                return true;
            }
        }
        return false;
    }

    public void d() {
        java.util.Arrays.fill(a, 0, b, null);
        b = 0;
    }

    @SuppressWarnings("unchecked")
    public T[] e() {
        T[] result = (T[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), b);
        System.arraycopy(a, 0, result, 0, b);
        return result;
    }

    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;

            public boolean hasNext() {
                return index < b;
            }

            public T next() {
                if (index >= b) {
                    throw new NoSuchElementException();
                }
                return a[index++];
            }
        };
    }
}
