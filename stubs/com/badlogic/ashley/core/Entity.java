// Stand-in for Ashley's Entity (com.badlogic.ashley.core.Entity), written from the project's calls.
package com.badlogic.ashley.core;

import com.badlogic.a.a.a_2;
import com.badlogic.a.a.q;

import java.util.HashSet;

public class Entity extends q {

    Engine engine;
    final HashSet<Family> families = new HashSet<>();

    @Override
    public Entity add(Component component) {
        super.add(component);
        return this;
    }

    @Override
    public Entity a(a_2 component) {
        add(component);
        return this;
    }

    boolean has(Class type) {
        return components.containsKey(type);
    }

    @Override
    protected void changed() {
        if (engine != null) {
            engine.updateMembership(this);
        }
    }
}
