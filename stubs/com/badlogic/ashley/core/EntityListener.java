// Stand-in for Ashley's EntityListener (com.badlogic.ashley.core.EntityListener), written from the project's calls.
package com.badlogic.ashley.core;

public interface EntityListener {

    void entityAdded(Entity entity);

    void entityRemoved(Entity entity);
}
