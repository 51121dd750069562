/*
 * Filter that lists music tracks; it accepts only names ending in ".mp3", matched
 * case-sensitively, so ".MP3" files are skipped.
 */
package com.landador.deflection.music;

import java.io.File;
import java.io.FileFilter;

final class Mp3FileFilter implements FileFilter {
    final MusicManager manager;

    Mp3FileFilter(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean accept(File file) {
        return file.getName().endsWith(".mp3");
    }
}
