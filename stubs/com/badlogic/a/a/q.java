// Stand-in for Ashley's Entity under its shortened name (com.badlogic.a.a.q), written from the project's calls.
package com.badlogic.a.a;

import com.badlogic.ashley.core.Component;

import java.util.HashMap;

public class q {

    protected final HashMap<Class, Component> components = new HashMap<>();

    public q add(Component component) {
        components.put(component.getClass(), component);
        changed();
        return this;
    }

    public q a(a_2 component) {
        return add(component);
    }

    public Component remove(Class type) {
        Component removed = components.remove(type);
        if (removed != null) {
            changed();
        }
        return removed;
    }

    public Component a(Class type) {
        return remove(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends Component> T getComponent(Class<T> type) {
        return (T) components.get(type);
    }

    protected void changed() {
    }
}
