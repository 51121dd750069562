package com.landador.deflection.assets;

import com.badlogic.gdx.Gdx;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.fx.levels.LevelFactory;

/**
 * Loads the font named "path-size", scaling the size to the screen height first.
 */
public final class DelayedMusicLoader extends com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader {
    private final DeflectionGame game;
    private LevelFactory trackLoader;

    @Override
    public final com.badlogic.gdx.utils.Array getDependencies(String fileName, com.badlogic.gdx.files.FileHandle file, com.badlogic.gdx.assets.AssetLoaderParameters param) {
        return new com.badlogic.gdx.utils.Array();
    }

    @Override
    public final Object loadSync(com.badlogic.gdx.assets.AssetManager manager, String fileName, com.badlogic.gdx.files.FileHandle file, com.badlogic.gdx.assets.AssetLoaderParameters param) {
        // The number after the last '-' is scaled and passed on with the base path
        int lastIndexOf = fileName.lastIndexOf(45);
        float scaled = (float) Integer.parseInt(fileName.substring(lastIndexOf + 1)) * Gdx.graphics.getHeight();
        // For example, 3000 scaled by a factor of 1 gives 3 after dividing by 1000 and rounding.
        int seconds = Math.round(scaled / 1000.0F);
        String basePath = fileName.substring(0, lastIndexOf);
        com.badlogic.gdx.files.FileHandle baseFile = Gdx.files.internal(basePath);
        return trackLoader.create(baseFile, baseFile.nameWithoutExtension() + "-" + seconds, seconds);
    }

    @Override
    public final void loadAsync(String fileName, com.badlogic.gdx.files.FileHandle file, com.badlogic.gdx.assets.AssetLoaderParameters param) {}

    public DelayedMusicLoader(DeflectionGame deflectionGame, com.badlogic.gdx.assets.loaders.FileHandleResolver resolver) {
        super(resolver);
        game = deflectionGame;
        trackLoader = new LevelFactory();
    }
}
