package com.landador.deflection.path;

/**
 * Tracks a single pooled floating point value.
 */
public class PooledScalar implements com.badlogic.ashley.core.Component {

    /**
     * One logger per component class.
     */
    public static final com.badlogic.ashley.core.ComponentMapper log = com.badlogic.ashley.core.ComponentMapper.getFor(PooledScalar.class);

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
    private PooledScalar() {
    }
}
