// Stand-in for libGDX's AssetDescriptor (com.badlogic.gdx.assets.AssetDescriptor), written from the project's calls.
package com.badlogic.gdx.assets;

public class AssetDescriptor {
    final String fileName;
    final Class type;

    public AssetDescriptor(String fileName, Class type) {
        this.fileName = fileName.replace('\\', '/');
        this.type = type;
    }
}
