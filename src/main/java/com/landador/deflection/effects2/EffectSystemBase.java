package com.landador.deflection.systems;

import com.badlogic.ashley.core.EntitySystem;

/**
 * Base for effect systems that receive shared entity components through attach.
 */
public class EffectSystemBase extends EntitySystem implements Attachable {
    protected EntityComponents context;

    @Override
    public final void attach(EntityComponents components) {
        context = components;
    }
}
