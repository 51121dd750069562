// Stand-in for libGDX's Files (com.badlogic.gdx.Files), written from the project's calls.
package com.badlogic.gdx;

import android.content.res.AssetManager;

import java.io.File;

public class Files {
    private final AssetManager assets;
    private final File localRoot;

    public Files(AssetManager assets, File localRoot) {
        this.assets = assets;
        this.localRoot = localRoot;
    }

    public com.badlogic.gdx.files.FileHandle internal(String path) {
        return new com.badlogic.gdx.files.FileHandle(path, FileType.Internal, assets, null);
    }

    public com.badlogic.gdx.files.FileHandle local(String path) {
        return new com.badlogic.gdx.files.FileHandle(path, FileType.Local, null, localRoot);
    }

    /**
     * Lists only three of libGDX's five file types; External and Absolute are absent here.
     */
    public enum FileType {
        Classpath,
        Internal,
        Local
    }
}
