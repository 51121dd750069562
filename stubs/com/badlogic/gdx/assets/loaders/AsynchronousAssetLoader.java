// Stand-in for libGDX's AsynchronousAssetLoader (com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader), written from the project's calls.
package com.badlogic.gdx.assets.loaders;

/**
 * The asset manager stub calls loadAsync and then loadSync back to back on one thread, not
 * loadAsync on a worker thread as libGDX does.
 */
public abstract class AsynchronousAssetLoader {
    private final FileHandleResolver resolver;

    public AsynchronousAssetLoader(FileHandleResolver resolver) {
        this.resolver = resolver;
    }

    public com.badlogic.gdx.files.FileHandle resolve(String fileName) {
        return resolver.resolve(fileName);
    }

    public abstract com.badlogic.gdx.utils.Array getDependencies(String fileName, com.badlogic.gdx.files.FileHandle file, com.badlogic.gdx.assets.AssetLoaderParameters parameter);

    public abstract void loadAsync(String fileName, com.badlogic.gdx.files.FileHandle file, com.badlogic.gdx.assets.AssetLoaderParameters parameter);

    public abstract Object loadSync(com.badlogic.gdx.assets.AssetManager manager, String fileName, com.badlogic.gdx.files.FileHandle file, com.badlogic.gdx.assets.AssetLoaderParameters parameter);
}
