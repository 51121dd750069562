// Stand-in for Ashley's Entity (com.badlogic.ashley.core.Entity), written from the project's calls.
package com.badlogic.ashley.core;

import java.util.HashMap;
import java.util.HashSet;

public class Entity {
    protected final HashMap<Class, Component> components = new HashMap<>();

    /**
     * Family membership is updated at once, even inside Engine.update, whereas Ashley delays
     * component changes until the systems finish.
     */
    public Entity add(Component component) {
        components.put(component.getClass(), component);
        changed();
        return this;
    }

    public Component remove(Class type) {
        Component removed = components.remove(type);
        if (removed != null) {
            changed();
        }
        return removed;
    }

    @SuppressWarnings("unchecked")
    public <T extends Component> T getComponent(Class<T> type) {
        return (T) components.get(type);
    }

    Engine engine;
    final HashSet<Family> families = new HashSet<>();

    boolean has(Class type) {
        return components.containsKey(type);
    }

    protected void changed() {
        if (engine != null) {
            engine.updateMembership(this);
        }
    }
}
