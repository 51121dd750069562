// Stand-in for Ashley's ImmutableArray under its shortened name (com.badlogic.a.d.b_2), written from the project's calls.
package com.badlogic.a.d;

import com.badlogic.ashley.core.Entity;

public class b_2<T> {

    public final com.badlogic.gdx.utils.Array<T> a;

    public b_2(com.badlogic.gdx.utils.Array<T> array) {
        this.a = array;
    }

    public Entity a(int index) {
        return (Entity) a.get(index);
    }
}
