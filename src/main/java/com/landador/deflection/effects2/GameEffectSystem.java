package com.landador.deflection.effects2;

import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

/**
 * Family-driven base for effect systems that also receive, through attach, the EntityComponents
 * group that holds them.
 */
public abstract class GameEffectSystem extends IteratingSystem implements Attachable {
    protected EntityComponents context;

    @Override
    public final void attach(EntityComponents owner) {
        context = owner;
    }

    public GameEffectSystem(Family family) {
        super(family);
    }
}
