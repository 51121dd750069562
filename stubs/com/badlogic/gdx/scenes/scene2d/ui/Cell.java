// Stand-in for libGDX's Cell (com.badlogic.gdx.scenes.scene2d.ui.Cell), written from the project's calls.
// minWidth, prefWidth and maxWidth fix the width; fillX() fills the column's width.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell {
    public Value minWidth;
    public Value prefWidth;
    public Value maxWidth;
    final Table table;
    final Actor actor;
    final int row;
    final int column;
    boolean fillX;

    Cell(Table table, Actor actor, int row, int column) {
        this.table = table;
        this.actor = actor;
        this.row = row;
        this.column = column;
    }

    public Cell fillX() {
        fillX = true;
        table.invalidateHierarchy();
        return this;
    }

    public void row() {
        table.row();
    }

    float prefWidth() {
        float width = prefWidth != null ? prefWidth.get() : actor.getPrefWidth();
        if (minWidth != null) {
            width = Math.max(width, minWidth.get());
        }
        // A zero max gives width 0 here; libGDX reads zero as no maximum.
        if (maxWidth != null) {
            width = Math.min(width, maxWidth.get());
        }
        return width;
    }
}
