// Stand-in for libGDX's Music.OnCompletionListener (com.badlogic.gdx.audio.Music.OnCompletionListener), written from the project's calls.
package com.badlogic.gdx.c;

public interface c {
    void a();
}
