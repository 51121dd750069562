package com.landador.deflection.music;

import java.util.Comparator;

/**
 * Orders files by name, case-insensitively.
 */
final class FileNameComparator implements Comparator {
    final MusicManager manager;

    FileNameComparator(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        com.badlogic.gdx.d.a_2 first = (com.badlogic.gdx.d.a_2) obj;
        com.badlogic.gdx.d.a_2 second = (com.badlogic.gdx.d.a_2) obj1;
        return String.CASE_INSENSITIVE_ORDER.compare(first.a.getName(), second.a.getName());
    }
}
