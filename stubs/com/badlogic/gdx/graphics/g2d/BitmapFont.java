// Stand-in for libGDX's BitmapFont (com.badlogic.gdx.graphics.g2d.BitmapFont), written from the project's calls.
// The project only stores and passes fonts around; nothing is drawn. A font made from a font file
// (as FreeType's generator makes one) keeps that file and its pixel size.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    public final com.badlogic.gdx.d.a_2 file;
    public final int size;

    public BitmapFont() {
        this(null, 15);
    }

    public BitmapFont(com.badlogic.gdx.d.a_2 file, int size) {
        this.file = file;
        this.size = size;
    }
}
