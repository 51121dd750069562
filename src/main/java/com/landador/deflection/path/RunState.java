package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;

/**
 * Marker indicating that the actor is running.
 */
public class RunState implements Component {

    /**
     * One mapper per component class.
     */
    public static final ComponentMapper MAPPER = ComponentMapper.getFor(RunState.class);

    // -------------------------------------------------------------------------
    // Members
    // -------------------------------------------------------------------------

    /**
     * Constant always.
     */
    public static final RunState INSTANCE = new RunState();

    /**
     * Private so INSTANCE is the only one.
     */
    private RunState() {
    }
}
