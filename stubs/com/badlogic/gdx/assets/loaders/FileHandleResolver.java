// Stand-in for libGDX's FileHandleResolver (com.badlogic.gdx.assets.loaders.FileHandleResolver), written from the project's calls.
package com.badlogic.gdx.assets.loaders;

public interface FileHandleResolver {
    com.badlogic.gdx.files.FileHandle resolve(String fileName);
}
