// Stand-in for libGDX's Files (com.badlogic.gdx.Files, reached unnamed through h.e), written from the project's calls.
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

    public com.badlogic.gdx.d.a_2 b(String path) {
        return new com.badlogic.gdx.d.a_2(path, g_2.Internal, assets, null);
    }

    public com.badlogic.gdx.d.a_2 d(String path) {
        return new com.badlogic.gdx.d.a_2(path, g_2.Local, null, localRoot);
    }
}
