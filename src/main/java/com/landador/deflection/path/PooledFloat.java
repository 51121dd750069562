package com.landador.deflection.path;

/**
 * Tracks a single pooled floating point value.
 */
public class PooledFloat implements com.badlogic.ashley.core.Component {

    /**
     * One logger per component class.
     */
    public static final com.badlogic.ashley.core.ComponentMapper log = com.badlogic.ashley.core.ComponentMapper.getFor(PooledFloat.class);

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
