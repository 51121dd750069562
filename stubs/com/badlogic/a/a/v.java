// Stand-in for Ashley's PooledEngine under its shortened name (com.badlogic.a.a.v), written from the project's calls.
package com.badlogic.a.a;

import com.badlogic.ashley.core.Entity;

public class v extends d {

    public Entity a() {
        return createEntity();
    }

    public void a(Entity entity) {
        addEntity(entity);
    }

    public void b(q entity) {
        removeEntity((Entity) entity);
    }
}
