// Stand-in for libGDX's AudioDevice (com.badlogic.gdx.audio.AudioDevice), written from the project's calls; plays nothing.
package com.badlogic.gdx.c;

public class a_2 {
    public int a() {
        return 0;
    }

    public void d() {
    }
}
