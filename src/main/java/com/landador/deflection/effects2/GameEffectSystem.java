package com.landador.deflection.systems;

import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

/**
 * Family-driven base for effect systems that also receive shared entity components through attach.
 */
public abstract class GameEffectSystem extends IteratingSystem implements Attachable {
    protected EntityComponents context;

    @Override
    public final void attach(EntityComponents components) {
        context = components;
    }

    public GameEffectSystem(Family family) {
        super(family);
    }
}
