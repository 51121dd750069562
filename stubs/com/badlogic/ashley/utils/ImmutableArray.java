// Stand-in for Ashley's ImmutableArray (com.badlogic.ashley.utils.ImmutableArray), written from the project's calls.
package com.badlogic.ashley.utils;

import com.badlogic.ashley.core.Entity;

public class ImmutableArray<T> {

    public final com.badlogic.gdx.utils.Array<T> array;

    public ImmutableArray(com.badlogic.gdx.utils.Array<T> array) {
        this.array = array;
    }

    /**
     * Returns Entity, not T as in Ashley.
     */
    public Entity get(int index) {
        return (Entity) array.get(index);
    }
}
