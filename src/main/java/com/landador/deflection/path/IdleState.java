package com.landador.deflection.path;

/**
 * Marker indicating that the actor is idle.
 */
public class IdleState implements com.badlogic.a.a.a_2 {

    /**
     * One logger per component class.
     */
    public static final com.badlogic.a.a.b_2 log = com.badlogic.a.a.b_2.a(IdleState.class);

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
