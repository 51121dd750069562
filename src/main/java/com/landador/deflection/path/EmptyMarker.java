package com.landador.deflection.path;

/**
 * Represents a simple marker that doesn't have any additional information.
 */
public class EmptyMarker implements com.badlogic.ashley.core.Component {

    /**
     * One logger per component class.
     */
    public static final com.badlogic.ashley.core.ComponentMapper log = com.badlogic.ashley.core.ComponentMapper.getFor(EmptyMarker.class);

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
