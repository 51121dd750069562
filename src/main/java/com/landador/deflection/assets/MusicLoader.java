/*
 * Asset loader whose background step copies a music file or directory into the local cache folder
 * and builds a Track numbered from the first two characters of the file name. The synchronous step
 * then hands back that Track and clears it. The two steps share the currentTrack field, so one
 * loader instance can handle only one asset at a time.
 */
package com.landador.deflection.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.music.Track;

public final class MusicLoader extends AsynchronousAssetLoader {
    private Track currentTrack;
    private final DeflectionGame game;

    @Override
    public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters param) {
        return new Array();
    }

    @Override
    public final Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters param) {
        // Taking the field and then clearing it means each Track is returned once; a second
        // loadSync with no new loadAsync in between returns null.
        Track track = currentTrack;
        currentTrack = null;
        return track;
    }

    @Override
    public final void loadAsync(String fileName, FileHandle file, AssetLoaderParameters param) {
        currentTrack = null;
        // Copy the loaded file into the local music cache
        FileHandle cacheDir = Gdx.files.local("cache/audio/music");
        cacheDir.mkdirs();
        boolean isDirectory = file.isDirectory();
        if (!isDirectory) {
            // A single file is copied into the cache folder under its own name when that folder
            // exists as a directory.
            FileHandle.copyFile(file, cacheDir.isDirectory() ? cacheDir.child(file.file.getName()) : cacheDir);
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
            FileHandle.copyDirectory(file, !isDirectory ? cacheDir.child(file.file.getName()) : cacheDir);
        }
        // The first two characters of the file name are the track number
        int trackNumber = Integer.parseInt(file.file.getName().substring(0, 2));
        currentTrack = new Track(trackNumber);
    }

    public MusicLoader(DeflectionGame deflectionGame, FileHandleResolver resolver) {
        super(resolver);
        game = deflectionGame;
    }
}
