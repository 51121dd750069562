// Stand-in for libGDX's Pools (com.badlogic.gdx.utils.Pools), written from the project's calls.
// One pool per class; new objects are made through the class's no-argument constructor, even a private one.
package com.badlogic.gdx.utils;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class bj {
    private static final HashMap<Class<?>, bh<?>> pools = new HashMap<>();

    @SuppressWarnings("unchecked")
    private static synchronized <T> bh<T> poolFor(Class<T> type) {
        bh<T> pool = (bh<T>) pools.get(type);
        if (pool == null) {
            pool = new ReflectionPool<>(type);
            pools.put(type, pool);
        }
        return pool;
    }

    /** obtain */
    public static <T> T b(Class<T> type) {
        return poolFor(type).b();
    }

    /** free; an object of a class never obtained here, or null, is ignored. */
    @SuppressWarnings("unchecked")
    public static void a(Object object) {
        if (object == null) {
            return;
        }
        bh<Object> pool;
        synchronized (bj.class) {
            pool = (bh<Object>) pools.get(object.getClass());
        }
        if (pool != null) {
            pool.a(object);
        }
    }

    private static final class ReflectionPool<T> extends bh<T> {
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
        protected T a() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create new instance: " + constructor.getDeclaringClass().getName(), e);
            }
        }
    }
}
