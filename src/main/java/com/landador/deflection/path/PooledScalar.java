package com.landador.deflection.path;

/**
 * Tracks a single pooled floating point value.
 */
public class PooledScalar implements com.badlogic.a.a.a_2 {

    /**
     * One logger per component class.
     */
    public static final com.badlogic.a.a.b_2 log = com.badlogic.a.a.b_2.a(PooledScalar.class);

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
