/*
 * Keeps a list of PoolEntry impacts and a list of expired indices per instance, with one static
 * PoolEntryPool shared by all instances; attachGame must run before the lists or pool are used,
 * since all three start null.
 */
package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.IntArray;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.pool.GameEventListener;

/**
 * A portal's impacts (pooled entries) and the indices of those that have expired.
 */
public class SceneCache implements Component, GameEventListener {

    public static final ComponentMapper MAPPER = ComponentMapper.getFor(SceneCache.class);

    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------

    @Override
    public final void attachGame(final DeflectionGame game) {
        // The lists are made only on the first attach, both unordered with room for 100.
        if (this.impacts == null) {
            this.impacts = new Array<PoolEntry>(false, 100, PoolEntry.class);

            this.expiredIndices = new IntArray(false, 100);
        }

        // The shared pool is built once, by whichever instance attaches first.
        if (pool == null) {
            pool = new PoolEntryPool();
        }
    }

    public static void freeAll() {
        // Drops the pool's spare entries; entries already handed out are not touched.
        if (pool != null)
            pool.freeObjects.clear();
    }

    private SceneCache() {
    }

    // -------------------------------------------------------------------------
    // Members
    // -------------------------------------------------------------------------

    public Array<PoolEntry> impacts = null;

    public IntArray expiredIndices = null;

    public static Pool pool = null;
}
