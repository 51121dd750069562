// Stand-in for libGDX's Pixmap (com.badlogic.gdx.graphics.Pixmap), written from the project's calls.
// It keeps its size and fill colour; no pixels are stored, so disposing frees nothing.
package com.badlogic.gdx.graphics;


public class Pixmap implements com.badlogic.gdx.utils.Disposable {
    public final int width;
    public final int height;
    public final Color color = new Color(0f, 0f, 0f, 0f);

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void fill() {
    }

    @Override
    public void dispose() {
    }

    public enum Format {
        RGBA8888
    }
}
