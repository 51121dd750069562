// Stand-in for Ashley's IteratingSystem under its shortened name (com.badlogic.a.c.a_2), written from the project's calls.
package com.badlogic.a.c;

import com.badlogic.a.a.d;
import com.badlogic.a.a.q;
import com.badlogic.a.a.s;
import com.badlogic.a.a.t;
import com.badlogic.a.d.b_2;

public abstract class a_2 extends s {

    private final t family;
    private b_2<q> entities;

    public a_2(t family) {
        this.family = family;
    }

    @Override
    public void a(d engine) {
        entities = engine.b(family);
    }

    @Override
    public void a(float deltaTime) {
        for (int i = 0; i < entities.a.size; i++) {
            a(entities.a(i));
        }
    }

    public void a(q entity) {
        render(entity);
    }

    public void render(q entity) {
    }
}
