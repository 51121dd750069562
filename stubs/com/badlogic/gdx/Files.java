// Stand-in for libGDX's Files (com.badlogic.gdx.Files, reached unnamed through h.e), written from the project's calls.
package com.badlogic.gdx;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;

public class Files {
    private final AssetManager assets;
    private File localRoot;

    public Files(AssetManager assets, File localRoot) {
        this.assets = assets;
        this.localRoot = localRoot;
    }

    public com.badlogic.gdx.d.a_2 b(String path) {
        if (assets != null) {
            return new com.badlogic.gdx.d.a_2(path, g_2.Internal, assets, null);
        }
        return new com.badlogic.gdx.d.a_2(path, g_2.Internal, null, new File("src/main/assets"));
    }

    public com.badlogic.gdx.d.a_2 d(String path) {
        if (localRoot == null) {
            try {
                localRoot = java.nio.file.Files.createTempDirectory("gdx-local").toFile();
            } catch (IOException e) {
                throw new com.badlogic.gdx.utils.m("Cannot create a local folder: " + e);
            }
        }
        return new com.badlogic.gdx.d.a_2(path, g_2.Local, null, localRoot);
    }
}
