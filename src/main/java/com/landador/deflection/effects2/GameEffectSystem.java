package com.landador.deflection.effects2;

import com.badlogic.a.a.t;

/**
 * Family-driven base for effect systems that also receive shared entity components through attach.
 */
public abstract class GameEffectSystem extends com.badlogic.a.c.a_2 implements Attachable {
    protected EntityComponents context;

    @Override
    public final void attach(EntityComponents components) {
        context = components;
    }

    public GameEffectSystem(t family) {
        super(family);
    }
}
