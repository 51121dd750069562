// Stand-in for libGDX's Music (com.badlogic.gdx.audio.Music), written from the project's calls; plays nothing but keeps a position clock.
package com.badlogic.gdx.c;

public class b_2 {
    private final float length;
    private boolean playing;
    private boolean disposed;
    private float position;
    private c listener;

    public b_2(float length) {
        this.length = length;
    }

    public void a() {
        playing = true;
    }

    public void c() {
        playing = false;
    }

    public void b() {
        playing = false;
        position = 0;
    }

    public void a(float volume) {
    }

    public void b(float position) {
        this.position = position;
    }

    public float e() {
        return position;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void d() {
        playing = false;
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void advance(float delta) {
        if (!playing) {
            return;
        }
        position += delta;
        if (length > 0 && position >= length) {
            position = length;
            playing = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
