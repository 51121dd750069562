// Stand-in for libGDX's Pool.Poolable (com.badlogic.gdx.utils.Pool.Poolable), written from the project's calls.
// reset is a() in most project classes and reset() in the effects; a pool calls a(), which reaches either.
package com.badlogic.gdx.utils;

public interface bi {
    default void a() {
        reset();
    }

    default void reset() {
    }
}
