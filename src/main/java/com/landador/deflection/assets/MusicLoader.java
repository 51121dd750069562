package com.landador.deflection.assets;

import com.badlogic.gdx.h;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.music.Track;

/**
 * Copies a music file into the cache and yields a Track numbered from its file name.
 */
public final class MusicLoader extends com.badlogic.gdx.b.a.b_2 {
    private Track currentTrack;
    private final DeflectionGame game;

    @Override
    public final com.badlogic.gdx.utils.Array a(String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c param) {
        return new com.badlogic.gdx.utils.Array();
    }

    @Override
    public final Object a(com.badlogic.gdx.b.f manager, String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c param) {
        Track track = currentTrack;
        currentTrack = null;
        return track;
    }

    @Override
    public final void b(String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c param) {
        currentTrack = null;
        // Copy the loaded file into the local music cache
        com.badlogic.gdx.d.a_2 cacheDir = h.e.d("cache/audio/music");
        // Creates the cache directory before the copy, so the destination normally exists as a
        // directory.
        cacheDir.n();
        boolean isDirectory = file.d();
        if (!isDirectory) {
            com.badlogic.gdx.d.a_2.a(file, cacheDir.d() ? cacheDir.a(file.a.getName()) : cacheDir);
        } else {
            if (cacheDir.e()) {
                if (!cacheDir.d()) {
                    throw new GdxRuntimeException("Destination exists but is not a directory: " + cacheDir);
                }
            } else {
                cacheDir.n();
                if (!cacheDir.d()) {
                    throw new GdxRuntimeException("Destination directory cannot be created: " + cacheDir);
                }
            }
            com.badlogic.gdx.d.a_2.b(file, !isDirectory ? cacheDir.a(file.a.getName()) : cacheDir);
        }
        // The first two characters of the file name are the track number
        int parseInt = Integer.parseInt(file.a.getName().substring(0, 2));
        currentTrack = new Track(parseInt);
    }

    public MusicLoader(DeflectionGame deflectionGame, com.badlogic.gdx.b.a.h resolver) {
        super(resolver);
        game = deflectionGame;
    }
}
