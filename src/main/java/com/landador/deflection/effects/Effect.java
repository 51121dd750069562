package com.landador.deflection.effects;

import com.landador.deflection.DeflectionGame;
import com.landador.deflection.schema.level.BallTable;
import com.landador.deflection.behaviors.Behavior;

/**
 * Base for effects driven by level data: receive applies one BallTable record, and slot and type
 * are plain public fields.
 */
public abstract class Effect extends Behavior {

    public int slot = 0, type = 0;

    /**
     * Attach the effect to the given game in the given slot
     */
    public void attach(DeflectionGame game, int slot) {
        this.game = game;
        this.slot = slot;
    }

    public abstract void receive(BallTable ball);

}
