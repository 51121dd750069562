package com.landador.deflection.effects2;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Keeps {@code EntitySystem} instances by class and adds them to or removes them from an engine together.
 */
public final class EntityComponents {
    /**
     * Keyed by class, so adding a second instance of the same class replaces the first one.
     */
    private ObjectMap systems;
    PooledEngine engine;
    public boolean started;
    private int nextPriority;
    
    public EntityComponents(PooledEngine engine) {
        this.started = false;
        this.nextPriority = 0;
        this.engine = engine;
        this.systems = new ObjectMap();
    }
    
    @SuppressWarnings("unchecked")
    public final <T extends EntitySystem> T getSystem(Class<T> systemClass) {
        return (T) systems.get(systemClass);
    }
    
    public final EntityComponents addSystem(EntitySystem system) {
        // Each system gets a rising priority in the order it was added. The cast below throws if
        // the system does not implement Attachable.
        system.priority = nextPriority++;
        
        ((Attachable) system).attach(this);
        
        systems.put(system.getClass(),
                                         system);
        return this;
    }
    
    public final EntityComponents activate() {
        // Order matters here: the old instance is removed, the new one is added and registered by
        // class, it gets its engine, it is notified, and the list is re-sorted.
        for (EntitySystem system : (Iterable<EntitySystem>) systems.values()) {
            // replaces an instance of the same class already in the engine, then re-sorts the engine's list
            Engine target = this.engine;
            Class systemClass = system.getClass();
            EntitySystem previous = target.systemsByClass.get(systemClass);
            if (previous != null) {
                target.removeSystem(previous);
            }
            target.systems.add(system);
            target.systemsByClass.put(systemClass, system);
            system.engine = target;
            system.addedToEngine(target);
            target.systems.sort(Engine.systemComparator);
        }
        started = true;
        return this;
    }
    
    public final EntityComponents deactivate() {
        for (EntitySystem system : (Iterable<EntitySystem>) systems.values()) {
            engine.removeSystem(system);
        }
        // After deactivation the owner holds no systems. The started flag is not reset.
        systems.clear();
        
        return this;
    }
}
