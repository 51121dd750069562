package com.landador.deflection.rope;

import com.badlogic.gdx.math.Vector2;

/**
 * Holds the geometry of one rope layout: centre, anchors, the two sides, tangents and the arc.
 */
public final class RopeSnapshot {
    public int segmentCount;
    public final Vector2 center = new Vector2();
    public final Vector2 anchorA = new Vector2();
    public final Vector2 anchorB = new Vector2();
    public final Vector2[] sideA = {
            new Vector2(), new Vector2()};
    public final Vector2[] sideB = {
            new Vector2(), new Vector2()};
    /**
     * One length and offset per side, indexed like sideA and sideB.
     */
    public final float[] sideLengths = new float[2];
    public final float[] sideOffsets = new float[2];
    public final Vector2 tangentA = new Vector2();
    public final Vector2 tangentB = new Vector2();
    public float sweepAngle;
    public float startAngle;
    public final Vector2 offsetVec = new Vector2();
    final Vector2 tmpA = new Vector2();
    final Vector2 tmpB = new Vector2();
    public final Vector2 endVec = new Vector2();
    public float length;
    public final RopeSegment arc = new RopeSegment();
}
