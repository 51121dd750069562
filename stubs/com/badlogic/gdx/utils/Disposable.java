// Stand-in for libGDX's Disposable (com.badlogic.gdx.utils.Disposable), written from the project's calls.
package com.badlogic.gdx.utils;

public interface Disposable {
    void dispose();
}
