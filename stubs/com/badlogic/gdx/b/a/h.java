// Stand-in for libGDX's FileHandleResolver (com.badlogic.gdx.assets.loaders.FileHandleResolver), written from the project's calls.
package com.badlogic.gdx.b.a;

public interface h {
    com.badlogic.gdx.d.a_2 a(String fileName);
}
