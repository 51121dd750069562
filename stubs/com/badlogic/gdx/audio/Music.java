// Stand-in for libGDX's Music (com.badlogic.gdx.audio.Music), written from the project's calls; plays nothing but keeps a position clock.
package com.badlogic.gdx.audio;


public class Music {
    private final float length;
    private boolean playing;
    private boolean disposed;
    private float position;
    private OnCompletionListener listener;

    public Music(float length) {
        this.length = length;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void setVolume(float volume) {
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public float getPosition() {
        return position;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public void dispose() {
        playing = false;
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * The position moves only when the Audio stub calls advance. A length of zero or less, as when
     * reading the file failed, never triggers completion.
     */
    public void advance(float delta) {
        if (!playing) {
            return;
        }
        position += delta;
        if (length > 0 && position >= length) {
            position = length;
            playing = false;
            if (listener != null) {
                listener.onCompletion();
            }
        }
    }

    public interface OnCompletionListener {
        void onCompletion();
    }
}
