/*
 * Completion callback that play() attaches to each new track; when the track ends, the next one
 * starts.
 */
package com.landador.deflection.music;

import com.badlogic.gdx.audio.Music;

final class TrackEndListener implements Music.OnCompletionListener {
    final MusicManager manager;

    TrackEndListener(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCompletion() {
        manager.playNext();
    }
}
