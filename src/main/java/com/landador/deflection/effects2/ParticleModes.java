package com.landador.deflection.effects2;

// Integer constants for the renderers' mode field: NONE draws as is, PIVOT scales the view about
// the pivot, SCALE scales each particle by its index and FOCUS pulls thin rope segments toward the
// pivot.
public final class ParticleModes
{
    /**
     * NONE is 0, the int field default, so a renderer whose mode is never set draws as is.
     */
    public static final int NONE = 0;
    public static final int PIVOT = 1;
    public static final int SCALE = 2;
    public static final int FOCUS = 3;

    private ParticleModes()
    {
        super();
    }
}
