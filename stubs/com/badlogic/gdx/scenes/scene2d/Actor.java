// Stand-in for libGDX's Actor (com.badlogic.gdx.scenes.scene2d.Actor), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.b.g;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    public final Color p = new Color(1f, 1f, 1f, 1f);
    public boolean e = true;
    public float j_3;
    Group parent;
    private float x;
    private float y;
    private float width;
    private boolean needsLayout = true;
    private final List<a_2> actions = new ArrayList<>();
    private final List<g> listeners = new ArrayList<>();

    public void act(float delta) {
        for (int i = 0; i < actions.size(); i++) {
            a_2 action = actions.get(i);
            if (action.a(delta) && i < actions.size()) {
                int index = actions.get(i) == action ? i : actions.indexOf(action);
                if (index != -1) {
                    actions.remove(index);
                    action.setActor(null);
                    i--;
                }
            }
        }
    }

    public void a(Color color) {
        p.set(color);
    }

    public void a(a_2 action) {
        action.setActor(this);
        actions.add(action);
    }

    public void addAction(a_2 action) {
        a(action);
    }

    public boolean a(g listener) {
        if (listeners.contains(listener)) {
            return false;
        }
        listeners.add(listener);
        return true;
    }

    public void d(float y) {
        this.y = y;
    }

    public void clearActions() {
        for (int i = actions.size() - 1; i >= 0; i--) {
            actions.remove(i).setActor(null);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public List<g> getListeners() {
        return listeners;
    }

    public Group getParent() {
        return parent;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return j_3;
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        setSize(width, height);
    }

    public void setSize(float width, float height) {
        if (this.width != width || this.j_3 != height) {
            this.width = width;
            this.j_3 = height;
            invalidate();
        }
    }

    public float getPrefWidth() {
        return 0;
    }

    public float getPrefHeight() {
        return 0;
    }

    public float getPrefHeight(float width) {
        return getPrefHeight();
    }

    public void invalidate() {
        needsLayout = true;
    }

    public void invalidateHierarchy() {
        invalidate();
        if (parent != null) {
            parent.invalidateHierarchy();
        }
    }

    public void validate() {
        if (needsLayout) {
            needsLayout = false;
            layout();
        }
    }

    public void layout() {
    }

    public Actor hit(float x, float y) {
        if (!e) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < j_3 ? this : null;
    }

    public boolean isAscendantOf(Actor actor) {
        for (Actor current = actor; current != null; current = current.parent) {
            if (current == this) {
                return true;
            }
        }
        return false;
    }

    public float toLocalX(float stageX) {
        for (Actor current = this; current != null; current = current.parent) {
            stageX -= current.x;
        }
        return stageX;
    }

    public float toLocalY(float stageY) {
        for (Actor current = this; current != null; current = current.parent) {
            stageY -= current.y;
        }
        return stageY;
    }
}
