package com.landador.deflection.fx.levels;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Makes the game's font from a TrueType file at a pixel size, for the font loader
 * (assets.DelayedMusicLoader).
 */
public final class LevelFactory {
    public Object create(FileHandle file, String name, int size) {
        // The name argument goes unused; only the file and the size reach the font.
        return new BitmapFont(file, size);
    }
}
