// Stand-in for libGDX's BitmapFont (com.badlogic.gdx.graphics.g2d.BitmapFont), written from the project's calls.
// The project stores and passes fonts around, and Label measures text from the pixel size; nothing is
// drawn. A font made from a font file (as FreeType's generator makes one) keeps its pixel size.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    public final int size;

    public BitmapFont(com.badlogic.gdx.files.FileHandle file, int size) {
        this.size = size;
    }
}
