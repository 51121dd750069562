// Stand-in for libGDX's InternalFileHandleResolver (com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver), written from the project's calls.
package com.badlogic.gdx.assets.loaders.resolvers;

public class InternalFileHandleResolver implements com.badlogic.gdx.assets.loaders.FileHandleResolver {
    @Override
    public com.badlogic.gdx.files.FileHandle resolve(String fileName) {
        return com.badlogic.gdx.Gdx.files.internal(fileName);
    }
}
