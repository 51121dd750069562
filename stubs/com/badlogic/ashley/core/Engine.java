// Stand-in for Ashley's Engine (com.badlogic.ashley.core.Engine), written from the project's calls.
package com.badlogic.ashley.core;

import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.utils.ObjectMap;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class Engine {
    public static final Comparator<EntitySystem> systemComparator = (first, second) -> Integer.compare(first.priority, second.priority);

    public final com.badlogic.gdx.utils.Array<EntitySystem> systems = new com.badlogic.gdx.utils.Array<EntitySystem>(true, 16, EntitySystem.class);
    public final ObjectMap<Class, EntitySystem> systemsByClass = new ObjectMap<Class, EntitySystem>();

    public void removeSystem(EntitySystem system) {
        for (int i = 0; i < systems.size; i++) {
            if (systems.get(i) == system) {
                systems.removeIndex(i);
                systemsByClass.remove(system.getClass());
                system.removedFromEngine();
                return;
            }
        }
    }

    public ImmutableArray<Entity> getEntitiesFor(Family family) {
        return entitiesFor(family);
    }

    /**
     * Every system is updated in array order, with no processing check and no guard against
     * reentry; Ashley skips systems whose checkProcessing() is false and throws if update is
     * already running.
     */
    public void update(float deltaTime) {
        for (int i = 0; i < systems.size; i++) {
            systems.get(i).update(deltaTime);
        }
    }

    private final ArrayList<Entity> entities = new ArrayList<>();
    private final HashMap<Family, ImmutableArray<Entity>> views = new HashMap<>();
    private final ArrayList<Family> viewFamilies = new ArrayList<>();
    private final ArrayList<EntityListener> listeners = new ArrayList<>();
    private final ArrayList<Family> listenerFamilies = new ArrayList<>();

    public Entity createEntity() {
        return new Entity();
    }

    /**
     * The add applies at once, even during update, and an entity can be added twice; Ashley delays
     * adds made while updating and rejects an entity that is already registered.
     */
    public void addEntity(Entity entity) {
        entity.engine = this;
        entities.add(entity);
        updateMembership(entity);
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerFamilies.get(i) == null) {
                listeners.get(i).entityAdded(entity);
            }
        }
    }

    /**
     * Removal also takes effect at once here, whereas Ashley defers removals made during update.
     */
    public void removeEntity(Entity entity) {
        if (entity.engine != this) {
            return;
        }
        for (int i = 0; i < viewFamilies.size(); i++) {
            Family family = viewFamilies.get(i);
            if (entity.families.remove(family)) {
                removeFrom(views.get(family).array, entity);
                notifyFamily(family, entity, false);
            }
        }
        entities.remove(entity);
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerFamilies.get(i) == null) {
                listeners.get(i).entityRemoved(entity);
            }
        }
        entity.engine = null;
    }

    /**
     * This throws when the class cannot be built, whereas Ashley's Engine returns null.
     */
    public Component createComponent(Class type) {
        try {
            Constructor constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (Component) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create component " + type.getName(), e);
        }
    }

    public void addEntityListener(EntityListener listener) {
        listeners.add(listener);
        listenerFamilies.add(null);
    }

    public void addEntityListener(Family family, EntityListener listener) {
        entitiesFor(family);
        listeners.add(listener);
        listenerFamilies.add(family);
    }

    protected final ImmutableArray<Entity> entitiesFor(Family family) {
        ImmutableArray<Entity> view = views.get(family);
        if (view == null) {
            view = new ImmutableArray<Entity>(new com.badlogic.gdx.utils.Array<Entity>(true, 16, Entity.class));
            views.put(family, view);
            viewFamilies.add(family);
            for (Entity entity : entities) {
                if (family.matches(entity)) {
                    entity.families.add(family);
                    view.array.add(entity);
                }
            }
        }
        return view;
    }

    void updateMembership(Entity entity) {
        for (int i = 0; i < viewFamilies.size(); i++) {
            Family family = viewFamilies.get(i);
            boolean member = entity.families.contains(family);
            boolean matches = family.matches(entity);
            if (matches && !member) {
                entity.families.add(family);
                views.get(family).array.add(entity);
                notifyFamily(family, entity, true);
            } else if (!matches && member) {
                entity.families.remove(family);
                removeFrom(views.get(family).array, entity);
                notifyFamily(family, entity, false);
            }
        }
    }

    private void notifyFamily(Family family, Entity entity, boolean added) {
        for (int i = 0; i < listeners.size(); i++) {
            if (family.equals(listenerFamilies.get(i))) {
                if (added) {
                    listeners.get(i).entityAdded(entity);
                } else {
                    listeners.get(i).entityRemoved(entity);
                }
            }
        }
    }

    private static void removeFrom(com.badlogic.gdx.utils.Array<Entity> array, Entity entity) {
        for (int i = 0; i < array.size; i++) {
            if (array.get(i) == entity) {
                array.removeIndex(i);
                return;
            }
        }
    }
}
