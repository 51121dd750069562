package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;

/**
 * Tracks a single pooled floating point value.
 */
public class PooledFloat implements Component {

    /**
     * One mapper per component class.
     */
    public static final ComponentMapper MAPPER = ComponentMapper.getFor(PooledFloat.class);

    // -------------------------------------------------------------------------
    // Members
    // -------------------------------------------------------------------------

    /**
     * The current value of this float.
     */
    public float value;

    /**
     * Private so instances come only through the component pool.
     */
    private PooledFloat() {
    }
}
