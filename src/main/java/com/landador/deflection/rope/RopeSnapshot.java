package com.landador.deflection.rope;

import com.badlogic.gdx.math.am;

/**
 * Holds the geometry of one rope layout: centre, anchors, the two sides, tangents and the arc.
 */
public final class RopeSnapshot {
    public int segmentCount;
    public final am center = new am();
    public final am anchorA = new am();
    public final am anchorB = new am();
    public final am[] sideA = {
            new am(), new am()};
    public final am[] sideB = {
            new am(), new am()};
    /**
     * One length and offset per side, indexed like sideA and sideB.
     */
    public final float[] sideLengths = new float[2];
    public final float[] sideOffsets = new float[2];
    public final am tangentA = new am();
    public final am tangentB = new am();
    public float sweepAngle;
    public float startAngle;
    public final am offsetVec = new am();
    final am tmpA = new am();
    final am tmpB = new am();
    public final am endVec = new am();
    public float length;
    public final RopeSegment arc = new RopeSegment();
}
