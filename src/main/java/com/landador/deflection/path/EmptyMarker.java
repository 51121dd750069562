package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;

/**
 * Represents a simple marker that doesn't have any additional information.
 */
public class EmptyMarker implements Component {

    /**
     * One mapper per component class.
     */
    public static final ComponentMapper MAPPER = ComponentMapper.getFor(EmptyMarker.class);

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
