// Stand-in for libGDX's Pools (com.badlogic.gdx.utils.Pools), written from the project's calls.
// One pool per class; new objects are made through the class's no-argument constructor, even a private one.
package com.badlogic.gdx.utils;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class Pools {
    private static final HashMap<Class<?>, Pool<?>> pools = new HashMap<>();

    @SuppressWarnings("unchecked")
    private static synchronized <T> Pool<T> poolFor(Class<T> type) {
        Pool<T> pool = (Pool<T>) pools.get(type);
        if (pool == null) {
            pool = new ReflectionPool<>(type);
            pools.put(type, pool);
        }
        return pool;
    }

    public static <T> T obtain(Class<T> type) {
        return poolFor(type).obtain();
    }

    /** An object of a class never obtained here, or null, is ignored. */
    @SuppressWarnings("unchecked")
    public static void free(Object object) {
        // libGDX's Pools throws on null; this stub returns.
        if (object == null) {
            return;
        }
        Pool<Object> pool;
        synchronized (Pools.class) {
            pool = (Pool<Object>) pools.get(object.getClass());
        }
        if (pool != null) {
            pool.free(object);
        }
    }

    private static final class ReflectionPool<T> extends Pool<T> {
        private final Constructor<T> constructor;

        ReflectionPool(Class<T> type) {
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + type.getName(), e);
            }
        }

        @Override
        protected T newObject() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create new instance: " + constructor.getDeclaringClass().getName(), e);
            }
        }
    }
}
