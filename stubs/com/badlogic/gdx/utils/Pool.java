// Stand-in for libGDX's Pool (com.badlogic.gdx.utils.Pool), written from the project's calls.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
    public final Array<T> freeObjects;

    public Pool() {
        this(16);
    }

    public Pool(int initialCapacity) {
        freeObjects = new Array<T>(false, initialCapacity, Object.class);
    }

    /** Creates a new object when none is free. */
    protected abstract T newObject();

    public T obtain() {
        return freeObjects.size == 0 ? newObject() : freeObjects.removeIndex(freeObjects.size - 1);
    }

    /** Keeps the object for reuse and resets it when it is poolable. Null is ignored. */
    public void free(T object) {
        // libGDX's Pool throws on a null object instead.
        if (object == null) {
            return;
        }
        freeObjects.add(object);
        if (object instanceof Poolable) {
            ((Poolable) object).reset();
        }
    }

    public interface Poolable {
    
        default void reset() {
        }
    }
}
