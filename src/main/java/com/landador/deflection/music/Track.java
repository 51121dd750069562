/*
 * Value holder for the track number that MusicLoader parses.
 */
package com.landador.deflection.music;

public class Track {
    public final int index;

    public Track(int index) {
        this.index = index;
    }
}
