// Stand-in for libGDX's IntArray (com.badlogic.gdx.utils.IntArray), written from the project's calls.
package com.badlogic.gdx.utils;

public class IntArray {
    public int[] items;
    public int size;

    public IntArray(boolean ordered, int capacity) {
        this.items = new int[capacity];
    }

    public void add(int value) {
        if (size == items.length) {
            items = java.util.Arrays.copyOf(items, Math.max(8, size * 7 / 4));
        }
        items[size++] = value;
    }

    /** Removes and returns the last value. */
    public int pop() {
        return items[--size];
    }

    /** Sorts the values in ascending order. */
    public void sort() {
        java.util.Arrays.sort(items, 0, size);
    }
}
