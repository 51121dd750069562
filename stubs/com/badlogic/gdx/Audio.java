// Stand-in for libGDX's Audio (com.badlogic.gdx.Audio, reached unnamed through h.c), written from the project's calls; plays nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.c.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Audio {
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

    private final List<b_2> music = new ArrayList<>();

    public com.badlogic.gdx.c.a_2 a() {
        return new com.badlogic.gdx.c.a_2();
    }

    public b_2 b(com.badlogic.gdx.d.a_2 file) {
        b_2 created = new b_2(length(file));
        music.add(created);
        return created;
    }

    public void advance(float delta) {
        music.removeIf(b_2::isDisposed);
        for (b_2 playing : music.toArray(new b_2[0])) {
            playing.advance(delta);
        }
    }

    /** Length in seconds of an MP3 file of constant-bitrate MPEG-1 layer III frames from its first byte, or -1 when it cannot be read. */
    static float length(com.badlogic.gdx.d.a_2 file) {
        try (InputStream in = file.b()) {
            byte[] bytes = in.readAllBytes();
            return bytes.length * 8f / (BITRATES_V1[bytes[2] >> 4 & 15] * 1000);
        } catch (IOException e) {
            return -1;
        }
    }
}
