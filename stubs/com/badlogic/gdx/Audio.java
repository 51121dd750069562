// Stand-in for libGDX's Audio (com.badlogic.gdx.Audio), written from the project's calls; plays nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Audio {
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

    private final List<Music> music = new ArrayList<>();

    public com.badlogic.gdx.audio.AudioDevice newAudioDevice() {
        return new com.badlogic.gdx.audio.AudioDevice();
    }

    public Music newMusic(com.badlogic.gdx.files.FileHandle file) {
        Music created = new Music(length(file));
        music.add(created);
        return created;
    }

    /**
     * Not in libGDX; the frame loop calls it to move music clocks.
     */
    public void advance(float delta) {
        music.removeIf(Music::isDisposed);
        for (Music playing : music.toArray(new Music[0])) {
            playing.advance(delta);
        }
    }

    /** Length in seconds of an MP3 file of constant-bitrate MPEG-1 layer III frames from its first byte, or -1 when it cannot be read. */
    static float length(com.badlogic.gdx.files.FileHandle file) {
        try (InputStream in = file.read()) {
            byte[] bytes = in.readAllBytes();
            return bytes.length * 8f / (BITRATES_V1[bytes[2] >> 4 & 15] * 1000);
        } catch (IOException e) {
            return -1;
        }
    }
}
