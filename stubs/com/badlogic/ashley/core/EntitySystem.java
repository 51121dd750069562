// Stand-in for Ashley's EntitySystem (com.badlogic.ashley.core.EntitySystem), written from the project's calls.
package com.badlogic.ashley.core;

public abstract class EntitySystem {

    public int priority;
    public Engine engine;

    public void addedToEngine(Engine engine) {
    }

    public void removedFromEngine() {
        finish();
    }

    public void finish() {
    }

    public void update(float deltaTime) {
    }
}
