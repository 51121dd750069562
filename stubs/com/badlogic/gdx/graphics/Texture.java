// Stand-in for libGDX's Texture (com.badlogic.gdx.graphics.Texture), written from the project's calls.
// Nothing is uploaded; the texture only knows its size, and disposing frees nothing.
package com.badlogic.gdx.graphics;

public class Texture implements com.badlogic.gdx.utils.Disposable {
    public final int width;
    public final int height;

    public Texture(Pixmap pixmap) {
        this(pixmap.width, pixmap.height);
    }

    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void dispose() {
    }
}
