package com.landador.deflection.action2;

import com.badlogic.gdx.utils.bh;

final class DeferredActionPool extends bh {
    @Override
    protected final Object a() {
        DeferredAction action = new DeferredAction();
        // Ties each new action to this pool so it returns here when freed.
        action.c = this;
        return action;
    }
}
