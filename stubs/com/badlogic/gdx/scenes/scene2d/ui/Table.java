// Stand-in for libGDX's Table (com.badlogic.gdx.scenes.scene2d.ui.Table), written from the project's calls.
// Lays its cells out in rows and columns: each column as wide as its widest cell, each row as high as its
// highest cell, the whole block placed by align (1 center, 2 top, 4 bottom, 8 left, 16 right).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public class Table extends WidgetGroup {
    public Skin skin;
    public int align = 1;
    private final List<Cell> cells = new ArrayList<>();
    private int row;
    private int column;

    public Table() {
    }

    public Table(Skin skin) {
        this.skin = skin;
    }

    public Cell add(Actor actor) {
        Cell cell = new Cell(this, actor, row, column);
        column++;
        cells.add(cell);
        addActor(actor);
        return cell;
    }

    /**
     * libGDX's row() is public and returns a Cell for the new row's defaults, but here it is
     * package-private and returns nothing.
     */
    void row() {
        if (column > 0) {
            row++;
            column = 0;
        }
        invalidateHierarchy();
    }

    public void clear() {
        clearActions();
        clearListeners();
        reset();
    }

    /**
     * Unlike libGDX's reset, this leaves align as it was.
     */
    public void reset() {
        clearChildren();
        cells.clear();
        row = 0;
        column = 0;
    }

    private float[] columnWidths() {
        int columns = 0;
        for (Cell cell : cells) {
            columns = Math.max(columns, cell.column + 1);
        }
        float[] widths = new float[columns];
        for (Cell cell : cells) {
            widths[cell.column] = Math.max(widths[cell.column], cell.prefWidth());
        }
        return widths;
    }

    private float actorWidth(Cell cell, float columnWidth) {
        return cell.fillX ? columnWidth : Math.min(cell.prefWidth(), columnWidth);
    }

    private float[] rowHeights(float[] columnWidths) {
        int rows = 0;
        for (Cell cell : cells) {
            rows = Math.max(rows, cell.row + 1);
        }
        float[] heights = new float[rows];
        for (Cell cell : cells) {
            float height = cell.actor.getPrefHeight(actorWidth(cell, columnWidths[cell.column]));
            heights[cell.row] = Math.max(heights[cell.row], height);
        }
        return heights;
    }

    private static float sum(float[] values) {
        float total = 0;
        for (float value : values) {
            total += value;
        }
        return total;
    }

    @Override
    public float getPrefWidth() {
        return sum(columnWidths());
    }

    @Override
    public float getPrefHeight() {
        return sum(rowHeights(columnWidths()));
    }

    @Override
    public void layout() {
        // There is no padding, spacing, expand, uniform or colspan here, as libGDX's Table offers.
        float[] columnWidths = columnWidths();
        float[] rowHeights = rowHeights(columnWidths);
        float contentWidth = sum(columnWidths);
        float contentHeight = sum(rowHeights);
        float left;
        if ((align & 8) != 0) {
            left = 0;
        } else if ((align & 16) != 0) {
            left = getWidth() - contentWidth;
        } else {
            left = (getWidth() - contentWidth) / 2;
        }
        float top;
        if ((align & 2) != 0) {
            top = getHeight();
        } else if ((align & 4) != 0) {
            top = contentHeight;
        } else {
            top = (getHeight() + contentHeight) / 2;
        }
        for (Cell cell : cells) {
            float cellX = left;
            for (int i = 0; i < cell.column; i++) {
                cellX += columnWidths[i];
            }
            float cellTop = top;
            for (int i = 0; i < cell.row; i++) {
                cellTop -= rowHeights[i];
            }
            float columnWidth = columnWidths[cell.column];
            float rowHeight = rowHeights[cell.row];
            float width = actorWidth(cell, columnWidth);
            float height = Math.min(cell.actor.getPrefHeight(width), rowHeight);
            cell.actor.setBounds(cellX + (columnWidth - width) / 2, cellTop - rowHeight + (rowHeight - height) / 2, width, height);
        }
    }
}
