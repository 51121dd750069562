package com.landador.deflection.path;

/**
 * Represents a simple marker that doesn't have any additional information.
 */
public class EmptyMarker implements com.badlogic.a.a.a_2 {

    /**
     * One logger per component class.
     */
    public static final com.badlogic.a.a.b_2 log = com.badlogic.a.a.b_2.a(EmptyMarker.class);

    // -------------------------------------------------------------------------
    // Members
    // -------------------------------------------------------------------------

    public static final EmptyMarker INSTANCE = new EmptyMarker();

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    private EmptyMarker() {
    }
}
