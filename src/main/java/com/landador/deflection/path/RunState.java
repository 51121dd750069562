package com.landador.deflection.path;

/**
 * Marker indicating that the actor is running.
 */
public class RunState implements com.badlogic.ashley.core.Component {

    /**
     * One logger per component class.
     */
    public static final com.badlogic.ashley.core.ComponentMapper log = com.badlogic.ashley.core.ComponentMapper.getFor(RunState.class);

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
