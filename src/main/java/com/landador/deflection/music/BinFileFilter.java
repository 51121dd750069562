/*
 * Filter the music manager uses to list cached index files; it accepts only names ending in
 * ".bin", matched case-sensitively.
 */
package com.landador.deflection.music;

import java.io.File;
import java.io.FileFilter;

final class BinFileFilter implements FileFilter {
    final MusicManager manager;

    BinFileFilter(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean accept(File file) {
        return file.getName().endsWith(".bin");
    }
}
