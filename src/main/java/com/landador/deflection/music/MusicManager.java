/*
 * Plays the game's music tracks and keeps a segment index in step with them. The constructor lists
 * the bundled mp3 files and the cached .bin index files, each sorted by name, and play() pairs the
 * two lists by position. play() then starts the new track, maps its index file into memory and
 * seeks the reader to the playback offset. When a track is already playing, it is kept as
 * previousMusic and stopped by a timer task after the latency delay; the switching flag drops
 * further play() calls until that happens. A completion listener chains each track to playNext().
 */
package com.landador.deflection.music;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.schema.level.TriggerTable;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;

public final class MusicManager implements Disposable {
    public Music currentMusic;
    public float endTime;
    public FileHandle currentFile;
    public FileHandle currentCacheFile;
    public boolean playing;
    /**
     * mp3Files[i] and cacheFiles[i] must describe the same track, which depends on both lists
     * having equal length and sorting alike.
     */
    public final FileHandle[] mp3Files;
    public int trackIndex;
    public float playbackOffset = 0.0F;
    public MusicIndexReader segments;
    public float latency;
    Music previousMusic;
    private final DeflectionGame game;
    private float trackDuration;
    private float volume = 1.0F;
    public final FileHandle[] cacheFiles;
    private Comparator fileComparator = new FileNameComparator(this);
    private FileFilter mp3Filter = new Mp3FileFilter(this);
    private FileFilter binFilter = new BinFileFilter(this);
    private Task fadeTask = new FadeStopTask(this);
    public boolean switching = false;

    public MusicManager(DeflectionGame game) {
        this.game = game;
        segments = new MusicIndexReader(game);
        AudioDevice audio = Gdx.audio.newAudioDevice();
        // Latency in seconds: the value from getLatency() divided by a 44100 Hz rate, so 4410 gives 0.1 s.
        latency = audio.getLatency() / 44100.0F;
        audio.dispose();
        FileHandle musicDir = null;
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            try {
                musicDir = Gdx.files.internal(new File(".").getCanonicalPath() + "/audio/music");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            musicDir = Gdx.files.internal("audio/music");
        }
        mp3Files = musicDir.list(mp3Filter);
        Arrays.sort(mp3Files, fileComparator);
        cacheFiles = Gdx.files.local("cache/audio/music").list(binFilter);
        Arrays.sort(cacheFiles, fileComparator);
    }

    public final void play(int index, float position) {
        synchronized (this) {
            // A call made while a switch is pending is dropped, not queued.
            if (switching) {
                return;
            }
            if (currentMusic != null) {
                switching = true;
            }
        }
        trackIndex = index;
        // An index at or past the length of either list throws ArrayIndexOutOfBoundsException.
        currentFile = mp3Files[trackIndex];
        currentCacheFile = cacheFiles[trackIndex];
        Gdx.app.log(DeflectionGame.TAG, "Playing music: " + currentFile.file.getName());
        if (currentMusic != null) {
            previousMusic = currentMusic;
        }
        currentMusic = Gdx.audio.newMusic(currentFile);
        currentMusic.setVolume(volume);
        currentMusic.pause();
        currentMusic.play();
        currentMusic.setPosition(position);
        currentMusic.setOnCompletionListener(new TrackEndListener(this));
        // The start position minus output latency, so a start at 10 s with 0.1 s of latency gives
        // 9.9.
        playbackOffset = position - latency;
        MusicIndexReader reader = segments;
        if (reader.game.behaviorManager != null) {
            reader.game.behaviorManager.dispose();
        }
        // Map the cached segment index of the track and read its root table
        try {
            FileChannel channel = new RandomAccessFile(currentCacheFile.file(), "r").getChannel();
            reader.buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
            // The mapping stays valid once the file is closed.
            channel.close();
            ByteBuffer buffer = reader.buffer;
            TriggerTable table = reader.table;
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // The first little-endian int at the buffer position is the root table's offset from
            // that position.
            table.bb_pos = buffer.getInt(buffer.position()) + buffer.position();
            table.bb = buffer;
            reader.segmentIndex = 0;
            int segmentsOffset = table.__offset(6);
            // A zero offset for the segment vector leaves segmentCount at 0, and seek() then posts
            // nothing.
            reader.segmentCount = segmentsOffset != 0 ? table.__vector_len(segmentsOffset) : 0;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        float duration;
        if (reader.buffer != null) {
            TriggerTable table = reader.table;
            int durationOffset = table.__offset(4);
            duration = durationOffset != 0 ? table.bb.getFloat(table.bb_pos + durationOffset) : 0.0F;
        } else {
            duration = 0.0F;
        }
        trackDuration = duration;
        // With a missing or failed index, duration stays 0 and endTime becomes negative latency.
        endTime = trackDuration - latency;
        // Catches up on the segments before the start offset, posting events only for those with a
        // non-zero effect type and property id.
        segments.seek(playbackOffset, false);
        if (previousMusic != null) {
            // The old track keeps playing for latency seconds before FadeStopTask stops it and
            // clears switching.
            Timer.schedule(fadeTask, latency);
        }
    }

    public final void playNext() {
        int next = trackIndex + 1;
        // Wraps past the last file, so with 5 tracks index 4 moves on to 0.
        play(next >= mp3Files.length ? 0 : next, 0.0F);
    }

    @Override
    public final void dispose() {
        Gdx.app.log(DeflectionGame.TAG, "Disposing music manager");
        playing = false;
        if (currentMusic != null) {
            Gdx.app.log(DeflectionGame.TAG, "Stopping music: " + currentFile.file.getName());
            currentMusic.stop();
            currentMusic.dispose();
            currentMusic = null;
            // Set to the same value play() gives for position 0.
            playbackOffset = -latency;
        }
    }
}
