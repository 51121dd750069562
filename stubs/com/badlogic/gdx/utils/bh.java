// Stand-in for libGDX's Pool (com.badlogic.gdx.utils.Pool), written from the project's calls.
// d = the free objects.
package com.badlogic.gdx.utils;

public abstract class bh<T> {
    public final a_2<T> d;

    public bh() {
        this(16);
    }

    public bh(int initialCapacity) {
        d = new a_2<T>(false, initialCapacity, Object.class);
    }

    /** Creates a new object when none is free. */
    protected abstract T a();

    /** obtain */
    public T b() {
        return d.b == 0 ? a() : d.b(d.b - 1);
    }

    /** free: keeps the object for reuse and resets it when it is poolable. Null is ignored. */
    public void a(T object) {
        if (object == null) {
            return;
        }
        d.a(object);
        if (object instanceof bi) {
            ((bi) object).a();
        }
    }
}
