/*
 * Creates DeferredAction instances for the pool, pointing each one's pool field back at this pool.
 */
package com.landador.deflection.action2;

import com.badlogic.gdx.utils.Pool;

final class DeferredActionPool extends Pool {
    @Override
    protected final Object newObject() {
        DeferredAction action = new DeferredAction();
        action.pool = this;
        return action;
    }
}
