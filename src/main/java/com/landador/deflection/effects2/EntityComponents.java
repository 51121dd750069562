package com.landador.deflection.effects2;

import com.badlogic.a.a.s;
import com.badlogic.a.a.v;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Keeps {@code s} instances by class and adds them to or removes them from an engine together.
 */
public final class EntityComponents {
    /**
     * Keyed by class, so adding a second instance of the same class replaces the first one.
     */
    private ObjectMap components;
    v engine;
    public boolean started;
    private int nextIndex;
    
    public EntityComponents(v engine) {
        this.started = false;
        this.nextIndex = 0;
        this.engine = engine;
        this.components = new ObjectMap();
    }
    
    @SuppressWarnings("unchecked")
    public final <T extends s> T getComponent(Class<T> componentClass) {
        return (T) components.get(componentClass);
    }
    
    public final EntityComponents addComponent(s component) {
        // Each component gets a rising index in the order it was added. The cast below throws if
        // the component does not implement Attachable.
        component.a = nextIndex++;
        
        ((Attachable) component).attach(this);
        
        components.put(component.getClass(),
                                         component);
        return this;
    }
    
    public final EntityComponents activate() {
        // Order matters here: the old instance is removed, the new one is added and registered by
        // class, it gets its engine, it is notified, and the list is re-sorted.
        for (s component : (Iterable<s>) components.values()) {
            // replaces an instance of the same class already in the engine, then re-sorts the engine's list
            com.badlogic.a.a.d target = this.engine;
            Class componentClass = component.getClass();
            s previous = (s) target.c.get(componentClass);
            if (previous != null) {
                target.a(previous);
            }
            target.b.add(component);
            target.c.put(componentClass, component);
            component.c = target;
            component.a(target);
            target.b.sort(com.badlogic.a.a.d.a);
        }
        started = true;
        return this;
    }
    
    public final EntityComponents deactivate() {
        for (s component : (Iterable<s>) components.values()) {
            engine.a(component);
        }
        // After deactivation the owner holds no components. The started flag is not reset.
        components.clear();
        
        return this;
    }
}
