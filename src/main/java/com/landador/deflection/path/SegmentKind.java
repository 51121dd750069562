/*
 * Defines the two segment kind codes, 1 for start and 2 for end, which ConditionalHitAction
 * compares with its target kind.
 */
package com.landador.deflection.path;

// Integer constants standing in for an enum.
public final class SegmentKind
{
    public static final int START;
    public static final int END;
    private static final int[] VALUES;
    
    protected SegmentKind()
    {
        super();
    }
    
    static
    {
        START = 1;
        END = 2;
        VALUES = new int[] { SegmentKind.START, SegmentKind.END };
    }
}
