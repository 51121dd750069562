// Stand-in for libGDX's Container (com.badlogic.gdx.scenes.scene2d.ui.Container), written from the project's calls.
// The child keeps its preferred size, centred across; bottom() aligns it to the bottom, so the y offset the menu and
// the message box give (setY) is the child's distance from the stage bottom, as their centring arithmetic expects.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Container extends WidgetGroup {
    private final Actor widget;
    private boolean bottom;

    public Container(Actor widget) {
        this.widget = widget;
        addActor(widget);
    }

    public void bottom() {
        bottom = true;
        invalidate();
    }

    @Override
    public float getPrefWidth() {
        return widget.getPrefWidth();
    }

    @Override
    public float getPrefHeight() {
        return widget.getPrefHeight();
    }

    @Override
    public void layout() {
        float width = Math.min(getWidth(), widget.getPrefWidth());
        float height = Math.min(getHeight(), widget.getPrefHeight());
        float y = bottom ? 0 : (getHeight() - height) / 2;
        widget.setBounds((getWidth() - width) / 2, y, width, height);
    }
}
