// Stand-in for libGDX's Audio (com.badlogic.gdx.Audio, reached unnamed through h.c), written from the project's calls; plays nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.c.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Audio {
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000};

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

    /** Length in seconds of an MP3 file (layer III) from its first frame, or -1 when it cannot be read. */
    static float length(com.badlogic.gdx.d.a_2 file) {
        byte[] head = new byte[65536];
        long total;
        int read = 0;
        try (InputStream in = file.b()) {
            int n;
            while (read < head.length && (n = in.read(head, read, head.length - read)) != -1) {
                read += n;
            }
            total = read;
            byte[] rest = new byte[8192];
            while ((n = in.read(rest)) != -1) {
                total += n;
            }
        } catch (IOException e) {
            return -1;
        }
        int start = 0;
        if (read >= 10 && head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
            start = 10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | head[9] & 0x7f);
        }
        for (int at = start; at + 4 <= read; at++) {
            if ((head[at] & 0xff) != 0xff || (head[at + 1] & 0xe0) != 0xe0) {
                continue;
            }
            int version = head[at + 1] >> 3 & 3;
            int layer = head[at + 1] >> 1 & 3;
            int bitrateIndex = head[at + 2] >> 4 & 15;
            int rateIndex = head[at + 2] >> 2 & 3;
            if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                continue;
            }
            boolean mpeg1 = version == 3;
            int sampleRate = SAMPLE_RATES_V1[rateIndex] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
            int samplesPerFrame = mpeg1 ? 1152 : 576;
            boolean mono = (head[at + 3] >> 6 & 3) == 3;
            int sideInfo = mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17);
            int xing = at + 4 + sideInfo;
            if (xing + 12 <= read && (tag(head, xing, "Xing") || tag(head, xing, "Info")) && (head[xing + 7] & 1) != 0) {
                return (float) integer(head, xing + 8) * samplesPerFrame / sampleRate;
            }
            int vbri = at + 4 + 32;
            if (vbri + 18 <= read && tag(head, vbri, "VBRI")) {
                return (float) integer(head, vbri + 14) * samplesPerFrame / sampleRate;
            }
            int bitrate = (mpeg1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
            return (total - at) * 8f / bitrate;
        }
        return -1;
    }

    private static boolean tag(byte[] bytes, int at, String tag) {
        for (int n = 0; n < 4; n++) {
            if (bytes[at + n] != tag.charAt(n)) {
                return false;
            }
        }
        return true;
    }

    private static long integer(byte[] bytes, int at) {
        return (bytes[at] & 0xffL) << 24 | (bytes[at + 1] & 0xffL) << 16 | (bytes[at + 2] & 0xffL) << 8 | bytes[at + 3] & 0xffL;
    }
}
