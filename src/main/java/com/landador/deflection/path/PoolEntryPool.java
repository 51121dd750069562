/*
 * Pool of PoolEntry objects that starts with 100 free entries and makes more through newObject
 * once empty.
 */
package com.landador.deflection.path;

import com.badlogic.gdx.utils.Pool;

final class PoolEntryPool extends Pool {

    @Override
    protected final Object newObject() {
        return new PoolEntry();
    }

    public PoolEntryPool() {
        super(100);

        for (int i = 0; i < 100; i++)
            this.free(new PoolEntry());
    }
}
