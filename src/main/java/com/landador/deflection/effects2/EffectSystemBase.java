package com.landador.deflection.effects2;

import com.badlogic.ashley.core.EntitySystem;

/**
 * Base for effect systems that receive, through attach, the EntityComponents group that holds them.
 */
public class EffectSystemBase extends EntitySystem implements Attachable {
    protected EntityComponents context;

    @Override
    public final void attach(EntityComponents owner) {
        context = owner;
    }
}
