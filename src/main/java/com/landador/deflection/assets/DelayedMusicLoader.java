package com.landador.deflection.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.fx.levels.LevelFactory;

/**
 * Loads the font named "path-size", scaling the size to the screen height first.
 */
public final class DelayedMusicLoader extends AsynchronousAssetLoader {
    private final DeflectionGame game;
    private LevelFactory fontFactory;

    @Override
    public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters param) {
        return new Array();
    }

    @Override
    public final Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters param) {
        // The number after the last '-' is scaled and passed on with the base path
        int dash = fileName.lastIndexOf('-');
        float scaled = (float) Integer.parseInt(fileName.substring(dash + 1)) * Gdx.graphics.getHeight();
        // The size is per 1000 pixels of screen height: 48 at a height of 500 gives 24.
        int fontSize = Math.round(scaled / 1000.0F);
        String basePath = fileName.substring(0, dash);
        FileHandle baseFile = Gdx.files.internal(basePath);
        return fontFactory.create(baseFile, baseFile.nameWithoutExtension() + "-" + fontSize, fontSize);
    }

    @Override
    public final void loadAsync(String fileName, FileHandle file, AssetLoaderParameters param) {}

    public DelayedMusicLoader(DeflectionGame deflectionGame, FileHandleResolver resolver) {
        super(resolver);
        game = deflectionGame;
        fontFactory = new LevelFactory();
    }
}
