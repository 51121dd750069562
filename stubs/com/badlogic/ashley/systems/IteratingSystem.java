// Stand-in for Ashley's IteratingSystem (com.badlogic.ashley.systems.IteratingSystem), written from the project's calls.
package com.badlogic.ashley.systems;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;

/**
 * processEntity here takes only the entity and calls render, unlike Ashley, whose abstract
 * processEntity also receives deltaTime.
 */
public abstract class IteratingSystem extends EntitySystem {

    private final Family family;
    private ImmutableArray<Entity> entities;

    public IteratingSystem(Family family) {
        this.family = family;
    }

    @Override
    public void addedToEngine(Engine engine) {
        entities = engine.getEntitiesFor(family);
    }

    @Override
    public void update(float deltaTime) {
        for (int i = 0; i < entities.array.size; i++) {
            processEntity(entities.get(i));
        }
    }

    public void processEntity(Entity entity) {
        render(entity);
    }

    public void render(Entity entity) {
    }
}
