// Stand-in for libGDX's Array (com.badlogic.gdx.utils.Array), written from the project's calls.
// The items array is created with the given component type.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
    public T[] items;
    public int size;
    public boolean ordered;

    public Array() {
        this(true, 16, Object.class);
    }

    public Array(Class type) {
        this(true, 16, type);
    }

    @SuppressWarnings("unchecked")
    public Array(boolean ordered, int capacity, Class type) {
        this.ordered = ordered;
        this.items = (T[]) java.lang.reflect.Array.newInstance(type, capacity);
    }

    public void add(T value) {
        if (size == items.length) {
            items = java.util.Arrays.copyOf(items, Math.max(8, size * 7 / 4));
        }
        items[size++] = value;
    }

    /** Sorts the items with the comparator. */
    public void sort(java.util.Comparator<? super T> comparator) {
        java.util.Arrays.sort(items, 0, size, comparator);
    }

    public T get(int index) {
        // This does not check against size, so an index at or past size but inside the backing
        // array returns a stale or null slot, where libGDX throws IndexOutOfBoundsException.
        return items[index];
    }

    public T removeIndex(int index) {
        T value = items[index];
        size--;
        if (ordered) {
            System.arraycopy(items, index + 1, items, index, size - index);
        } else {
            items[index] = items[size];
        }
        items[size] = null;
        return value;
    }

    public boolean removeValue(T value, boolean identity) {
        for (int i = 0; i < size; i++) {
            if (identity ? items[i] == value : java.util.Objects.equals(items[i], value)) {
                removeIndex(i);
                return true;
            }
        }
        return false;
    }

    public void clear() {
        java.util.Arrays.fill(items, 0, size, null);
        size = 0;
    }

    @SuppressWarnings("unchecked")
    public T[] toArray() {
        T[] result = (T[]) java.lang.reflect.Array.newInstance(items.getClass().getComponentType(), size);
        System.arraycopy(items, 0, result, 0, size);
        return result;
    }

    /**
     * Each call makes a new iterator with no remove(), while libGDX reuses its iterators and lets
     * them remove items.
     */
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;

            public boolean hasNext() {
                return index < size;
            }

            public T next() {
                if (index >= size) {
                    throw new NoSuchElementException();
                }
                return items[index++];
            }
        };
    }


    /** Inserts value at index, moving the later items up. */
    public void insert(int index, T value) {
        add(value);
        if (ordered) {
            System.arraycopy(items, index, items, index + 1, size - 1 - index);
        } else {
            items[size - 1] = items[index];
        }
        items[index] = value;
    }
}
