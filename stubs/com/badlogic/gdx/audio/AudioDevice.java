// Stand-in for libGDX's AudioDevice (com.badlogic.gdx.audio.AudioDevice), written from the project's calls; plays nothing.
package com.badlogic.gdx.audio;

public class AudioDevice {
    /**
     * Always 0 here; libGDX devices report their latency in samples.
     */
    public int getLatency() {
        return 0;
    }

    public void dispose() {
    }
}
