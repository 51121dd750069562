package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;

/**
 * Marker indicating that the actor is idle.
 */
public class IdleState implements Component {

    /**
     * One mapper per component class.
     */
    public static final ComponentMapper MAPPER = ComponentMapper.getFor(IdleState.class);

    // -------------------------------------------------------------------------
    // Members
    // -------------------------------------------------------------------------

    public static final IdleState INSTANCE = new IdleState();

    /**
     * Private so INSTANCE is the only one.
     */
    private IdleState() {
    }

}
