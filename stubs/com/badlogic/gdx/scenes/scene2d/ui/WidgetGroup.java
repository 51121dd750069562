// Stand-in for libGDX's WidgetGroup (com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup), written from the project's calls.
// With fill parent set, it takes its parent's size (the stage's, for a group added to the stage) before laying out.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

public class WidgetGroup extends Group {
    public boolean fillParent;

    @Override
    public void validate() {
        if (fillParent && getParent() != null) {
            setSize(getParent().getWidth(), getParent().getHeight());
        }
        super.validate();
    }

    public void pack() {
        setSize(getPrefWidth(), getPrefHeight());
        // Single pass; libGDX packs again when layout changes the preferred size.
        validate();
    }
}
