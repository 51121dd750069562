// Stand-in for libGDX's AssetDescriptor (com.badlogic.gdx.assets.AssetDescriptor), written from the project's calls.
package com.badlogic.gdx.b;

public class a_2 {
    final String fileName;
    final Class type;

    public a_2(String fileName, Class type) {
        this.fileName = fileName.replace('\\', '/');
        this.type = type;
    }
}
