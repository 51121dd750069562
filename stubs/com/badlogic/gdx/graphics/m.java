// Stand-in for libGDX's Pixmap (com.badlogic.gdx.graphics.Pixmap), written from the project's calls.
// It keeps its size and fill colour; no pixels are stored, so disposing frees nothing.
package com.badlogic.gdx.graphics;

public class m implements com.badlogic.gdx.utils.Disposable {
    public final int width;
    public final int height;
    public final Color color = new Color(0f, 0f, 0f, 0f);

    public m(int width, int height, o format) {
        this.width = width;
        this.height = height;
    }

    public void a(Color color) {
        this.color.a(color);
    }

    public void a() {
    }

    @Override
    public void dispose() {
    }
}
