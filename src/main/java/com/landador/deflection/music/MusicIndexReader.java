/*
 * Walks the segment list of a memory-mapped music index and turns segments into pooled events on
 * the game's event bus. MusicManager sets buffer, table, segmentCount and segmentIndex when a
 * track starts, and seek() then moves forward from segmentIndex. One flyweight segment object is
 * repositioned for each entry instead of allocating new ones. segmentIndex only ever grows, so
 * seeking back to an earlier time posts nothing.
 */
package com.landador.deflection.music;

import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.schema.level.BallTable;
import com.landador.deflection.schema.level.EntityTable;
import com.landador.deflection.schema.level.GoalTable;
import com.landador.deflection.schema.level.TriggerTable;

import java.nio.MappedByteBuffer;

public final class MusicIndexReader {
    final DeflectionGame game;
    BallTable segment;
    MappedByteBuffer buffer;
    int segmentCount;
    final TriggerTable table;
    EntityTable entry;
    GoalTable entryData;
    int segmentIndex;

    public MusicIndexReader(DeflectionGame game) {
        segmentIndex = -1;
        segment = new BallTable();
        this.game = game;
        table = new TriggerTable();
        entry = new EntityTable();
        entryData = new GoalTable();
    }

    // Advances through all segments that start at or before the given time
    public final void seek(float time, boolean includeEmpty) {
        while (segmentIndex < segmentCount) {
            BallTable current = segment;
            int offset = table.__offset(6);
            if (offset != 0) {
                // Each vector slot holds a 4-byte offset, so slot 3 is read 12 bytes past the
                // start of the vector and then followed to its segment.
                current.bb_pos = table.__indirect(segmentIndex * 4 + table.__vector(offset));
                current.bb = table.bb;
            } else {
                current = null;
            }
            // Segments are taken in stored order, and the walk stops at the first one whose time
            // is later than the one given.
            if (current == null || current.getTime() > time) {
                break;
            }
            // The index advances before any dispatch, so a segment stepped past here is never
            // revisited on a later seek.
            segmentIndex++;
            // When includeEmpty is false, segments with a zero effect type or property id are
            // stepped past with no event sent.
            if (!includeEmpty && (segment.getEffectType() == 0 || segment.getPropertyId() == 0)) {
                continue;
            }
            playSegment();
        }
    }

    // Dispatches a pooled event whose type depends on the current segment's entry kind
    private synchronized void playSegment() {
        byte dataType;
        // Only a segment with exactly one entry is inspected; zero entries or several entries
        // count as data type 0.
        if (segment.getEntryCount() == 1) {
            segment.getEntry(entry, 0);
            dataType = entry.getDataType();
        } else {
            dataType = 0;
        }
        PooledSegment pooled;
        if (dataType == 6) {
            entry.getNested(entryData);
            int typeOffset = entryData.__offset(4);
            // A nested type of 2, for example, yields an IntroSegment, while an absent type field
            // reads as 0 and falls through to OutroSegment.
            switch (typeOffset != 0 ? entryData.bb.get(entryData.bb_pos + typeOffset) : (byte) 0) {
                case 1:
                    pooled = Pools.obtain(SkipSegment.class);
                    break;
                case 2:
                    pooled = Pools.obtain(IntroSegment.class);
                    break;
                case 4:
                    pooled = Pools.obtain(LoopSegment.class);
                    break;
                default:
                    pooled = Pools.obtain(OutroSegment.class);
                    break;
            }
        } else if (dataType == 0 && segment.getEffectType() != 0) {
            pooled = Pools.obtain(FadeSegment.class);
        } else {
            pooled = Pools.obtain(OutroSegment.class);
        }
        if (pooled != null) {
            pooled.segment = segment;
            game.gameSettings.eventBus.post(pooled);
            // The event goes back to the pool right after posting, and reset() then clears its
            // segment, so handlers can use it only during the post.
            Pools.free(pooled);
        }
    }
}
