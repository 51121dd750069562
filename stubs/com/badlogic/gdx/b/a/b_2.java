// Stand-in for libGDX's AsynchronousAssetLoader (com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader), written from the project's calls.
package com.badlogic.gdx.b.a;

public abstract class b_2 {
    private final h resolver;

    public b_2(h resolver) {
        this.resolver = resolver;
    }

    public com.badlogic.gdx.d.a_2 a(String fileName) {
        return resolver.a(fileName);
    }

    public abstract com.badlogic.gdx.utils.Array a(String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c parameter);

    public abstract void b(String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c parameter);

    public abstract Object a(com.badlogic.gdx.b.f manager, String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c parameter);
}
