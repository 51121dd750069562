/*
 * Owns an optional Writer and an IntMap for the game. close() shuts the writer and nulls the field
 * even when closing fails; an IOException is printed rather than thrown, so callers never see it.
 */
package com.landador.deflection.music;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntMap;
import com.landador.deflection.DeflectionGame;

import java.io.IOException;
import java.io.Writer;

/**
 * Holds a text writer; dispose() and close() may be called repeatedly.
 */
public final class TextWriterHolder implements Disposable {
    public final DeflectionGame game;
    public FileHandle file;
    public Writer writer;
    public IntMap keyDownTimes = new IntMap();

    public TextWriterHolder(DeflectionGame game) {
        this.game = game;
    }

    @Override
    public final void dispose() {
        close();
    }

    public final void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                writer = null;
            }
        }
    }
}
