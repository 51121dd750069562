// Stand-in for libGDX's Group (com.badlogic.gdx.scenes.scene2d.Group), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
    public final List<Actor> children = new ArrayList<>();

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : children.toArray(new Actor[0])) {
            child.act(delta);
        }
    }

    public void addActor(Actor actor) {
        if (actor.parent != null) {
            actor.parent.removeActor(actor);
        }
        children.add(actor);
        actor.parent = this;
        invalidateHierarchy();
    }

    public boolean removeActor(Actor actor) {
        if (!children.remove(actor)) {
            return false;
        }
        actor.parent = null;
        invalidateHierarchy();
        return true;
    }

    public void clearChildren() {
        for (Actor child : children) {
            child.parent = null;
        }
        children.clear();
        invalidateHierarchy();
    }

    @Override
    public void validate() {
        super.validate();
        for (Actor child : children) {
            child.validate();
        }
    }

    @Override
    public Actor hit(float x, float y) {
        if (!visible) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            Actor hit = child.hit(x - child.getX(), y - child.getY());
            if (hit != null) {
                return hit;
            }
        }
        // If every child misses, this returns null, whereas libGDX's Group.hit falls back to
        // testing the group's own bounds.
        return null;
    }
}
