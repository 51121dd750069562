package com.landador.deflection.music;

/**
 * When a track completes, the next one starts, wrapping to the first.
 */
final class TrackEndListener implements com.badlogic.gdx.audio.Music.OnCompletionListener {
    final MusicManager manager;

    TrackEndListener(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCompletion() {
        manager.playNext();
    }
}
