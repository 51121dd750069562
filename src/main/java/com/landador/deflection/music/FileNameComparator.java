/*
 * Orders file handles by file name, ignoring case, so "b.mp3" sorts before "C.mp3"; the music
 * manager sorts both its music list and its cache list with it.
 */
package com.landador.deflection.music;

import com.badlogic.gdx.files.FileHandle;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
    final MusicManager manager;

    FileNameComparator(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        FileHandle first = (FileHandle) obj;
        FileHandle second = (FileHandle) obj1;
        return String.CASE_INSENSITIVE_ORDER.compare(first.file.getName(), second.file.getName());
    }
}
