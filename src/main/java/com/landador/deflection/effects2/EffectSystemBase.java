package com.landador.deflection.effects2;

import com.badlogic.a.a.s;

/**
 * Base for effect systems that receive shared entity components through attach.
 */
public class EffectSystemBase extends s implements Attachable {
    protected EntityComponents context;

    @Override
    public final void attach(EntityComponents components) {
        context = components;
    }
}
