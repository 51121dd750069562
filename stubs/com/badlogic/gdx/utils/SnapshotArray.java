// Stand-in for libGDX's SnapshotArray (com.badlogic.gdx.utils.SnapshotArray), written from the project's calls.
// While a snapshot is open (begin() ... end()), changes go to a fresh copy, so the array begin() returned stays as it was.
package com.badlogic.gdx.utils;

public class SnapshotArray<T> extends Array<T> {
    private T[] snapshot;
    private int snapshots;

    public SnapshotArray(boolean ordered, int capacity, Class type) {
        super(ordered, capacity, type);
    }

    public T[] begin() {
        snapshot = items;
        snapshots++;
        return items;
    }

    public void end() {
        snapshots = Math.max(0, snapshots - 1);
        if (snapshots == 0) {
            snapshot = null;
        }
    }

    /**
     * Only the four overrides below copy; libGDX's SnapshotArray copies before every change.
     */
    private void beforeChange() {
        if (snapshot != null && snapshot == items) {
            items = items.clone();
        }
    }

    @Override
    public void add(T value) {
        beforeChange();
        super.add(value);
    }

    @Override
    public T removeIndex(int index) {
        beforeChange();
        return super.removeIndex(index);
    }

    @Override
    public boolean removeValue(T value, boolean identity) {
        beforeChange();
        return super.removeValue(value, identity);
    }

    @Override
    public void clear() {
        beforeChange();
        super.clear();
    }
}
