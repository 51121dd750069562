// Stand-in for libGDX's InternalFileHandleResolver (com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver), written from the project's calls.
package com.badlogic.gdx.b.a.a;

public class a_2 implements com.badlogic.gdx.b.a.h {
    @Override
    public com.badlogic.gdx.d.a_2 a(String fileName) {
        return com.badlogic.gdx.h.e.b(fileName);
    }
}
