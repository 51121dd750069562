// Stand-in for libGDX's SnapshotArray (com.badlogic.gdx.utils.SnapshotArray), written from the project's calls.
// While a snapshot is open (f() ... g()), changes go to a fresh copy, so the array f() returned stays as it was.
package com.badlogic.gdx.utils;

public class i<T> extends a_2<T> {
    private T[] snapshot;
    private int snapshots;

    public i(boolean ordered, int capacity, Class type) {
        super(ordered, capacity, type);
    }

    public T[] f() {
        snapshot = a;
        snapshots++;
        return a;
    }

    public void g() {
        snapshots = Math.max(0, snapshots - 1);
        if (snapshots == 0) {
            snapshot = null;
        }
    }

    private void beforeChange() {
        if (snapshot != null && snapshot == a) {
            a = a.clone();
        }
    }

    @Override
    public void a(T value) {
        beforeChange();
        super.a(value);
    }

    @Override
    public T b(int index) {
        beforeChange();
        return super.b(index);
    }

    @Override
    public boolean b(T value, boolean identity) {
        beforeChange();
        return super.b(value, identity);
    }

    @Override
    public void d() {
        beforeChange();
        super.d();
    }
}
