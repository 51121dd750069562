package com.landador.deflection.path;

/**
 * Marker indicating that the actor is idle.
 */
public class IdleState implements com.badlogic.ashley.core.Component {

    /**
     * One logger per component class.
     */
    public static final com.badlogic.ashley.core.ComponentMapper log = com.badlogic.ashley.core.ComponentMapper.getFor(IdleState.class);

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
