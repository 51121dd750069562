// Stand-in for libGDX's Cell (com.badlogic.gdx.scenes.scene2d.ui.Cell), written from the project's calls.
// Fields c, e and g are the min, pref and max width; b() fills the column's width.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class c {
    public ac c;
    public ac e;
    public ac g;
    final l table;
    final Actor actor;
    final int row;
    final int column;
    boolean fillX;

    c(l table, Actor actor, int row, int column) {
        this.table = table;
        this.actor = actor;
        this.row = row;
        this.column = column;
    }

    public c b() {
        fillX = true;
        table.invalidateHierarchy();
        return this;
    }

    public void c() {
        table.row();
    }

    float prefWidth() {
        float width = e != null ? e.get() : actor.getPrefWidth();
        if (c != null) {
            width = Math.max(width, c.get());
        }
        if (g != null) {
            width = Math.min(width, g.get());
        }
        return width;
    }
}
