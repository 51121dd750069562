package com.landador.deflection.path;

/**
 * Marker indicating that the actor is running.
 */
public class RunState implements com.badlogic.a.a.a_2 {

    /**
     * One logger per component class.
     */
    public static final com.badlogic.a.a.b_2 log = com.badlogic.a.a.b_2.a(RunState.class);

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
