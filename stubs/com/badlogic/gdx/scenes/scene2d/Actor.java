// Stand-in for libGDX's Actor (com.badlogic.gdx.scenes.scene2d.Actor), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    public final Color color = new Color(1f, 1f, 1f, 1f);
    public boolean visible = true;
    public float height;
    Group parent;
    private float x;
    private float y;
    private float width;
    private boolean needsLayout = true;
    private final List<Action> actions = new ArrayList<>();
    private final List<ClickListener> listeners = new ArrayList<>();

    public void act(float delta) {
        for (int i = 0; i < actions.size(); i++) {
            Action action = actions.get(i);
            if (action.act(delta) && i < actions.size()) {
                int index = actions.get(i) == action ? i : actions.indexOf(action);
                if (index != -1) {
                    actions.remove(index);
                    action.setActor(null);
                    i--;
                }
            }
        }
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public boolean addListener(ClickListener listener) {
        if (listeners.contains(listener)) {
            return false;
        }
        listeners.add(listener);
        return true;
    }

    public void setY(float y) {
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

    public List<ClickListener> getListeners() {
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
        return height;
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        setSize(width, height);
    }

    public void setSize(float width, float height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            // Every actor here tracks layout, while in libGDX a size change on a plain Actor only
            // calls its empty sizeChanged, and only Widget and WidgetGroup invalidate.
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

    /**
     * Has no touchable flag, whereas libGDX's hit also takes a touchable argument and returns null
     * for actors that are not touchable.
     */
    public Actor hit(float x, float y) {
        if (!visible) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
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
