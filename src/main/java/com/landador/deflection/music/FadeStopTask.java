/*
 * Timer task that ends a track switch: it stops and disposes the outgoing track, then clears the
 * switching flag so play() accepts new requests again.
 */
package com.landador.deflection.music;

import com.badlogic.gdx.utils.Timer.Task;

final class FadeStopTask extends Task {
    final MusicManager manager;

    FadeStopTask(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.previousMusic.stop();
        manager.previousMusic.dispose();
        manager.previousMusic = null;
        manager.switching = false;
    }
}
