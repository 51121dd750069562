package com.landador.deflection.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.music.Track;

/**
 * Copies a music file into the cache and yields a Track numbered from its file name.
 */
public final class MusicLoader extends com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader {
    private Track currentTrack;
    private final DeflectionGame game;

    @Override
    public final com.badlogic.gdx.utils.Array getDependencies(String fileName, com.badlogic.gdx.files.FileHandle file, com.badlogic.gdx.assets.AssetLoaderParameters param) {
        return new com.badlogic.gdx.utils.Array();
    }

    @Override
    public final Object loadSync(com.badlogic.gdx.assets.AssetManager manager, String fileName, com.badlogic.gdx.files.FileHandle file, com.badlogic.gdx.assets.AssetLoaderParameters param) {
        Track track = currentTrack;
        currentTrack = null;
        return track;
    }

    @Override
    public final void loadAsync(String fileName, com.badlogic.gdx.files.FileHandle file, com.badlogic.gdx.assets.AssetLoaderParameters param) {
        currentTrack = null;
        // Copy the loaded file into the local music cache
        com.badlogic.gdx.files.FileHandle cacheDir = Gdx.files.local("cache/audio/music");
        // Creates the cache directory before the copy, so the destination normally exists as a
        // directory.
        cacheDir.mkdirs();
        boolean isDirectory = file.isDirectory();
        if (!isDirectory) {
            com.badlogic.gdx.files.FileHandle.copyFile(file, cacheDir.isDirectory() ? cacheDir.child(file.file.getName()) : cacheDir);
        } else {
            if (cacheDir.exists()) {
                if (!cacheDir.isDirectory()) {
                    throw new GdxRuntimeException("Destination exists but is not a directory: " + cacheDir);
                }
            } else {
                cacheDir.mkdirs();
                if (!cacheDir.isDirectory()) {
                    throw new GdxRuntimeException("Destination directory cannot be created: " + cacheDir);
                }
            }
            com.badlogic.gdx.files.FileHandle.copyDirectory(file, !isDirectory ? cacheDir.child(file.file.getName()) : cacheDir);
        }
        // The first two characters of the file name are the track number
        int parseInt = Integer.parseInt(file.file.getName().substring(0, 2));
        currentTrack = new Track(parseInt);
    }

    public MusicLoader(DeflectionGame deflectionGame, com.badlogic.gdx.assets.loaders.FileHandleResolver resolver) {
        super(resolver);
        game = deflectionGame;
    }
}
