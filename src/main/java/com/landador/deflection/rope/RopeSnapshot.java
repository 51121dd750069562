package com.landador.deflection.rope;

import com.badlogic.gdx.math.Vector2;

/**
 * Scratch space for intersecting a ray with a curved rope's circle: the ray, the circle and arc, and
 * up to two hits with their normals, sides and distances along the ray.
 */
public final class RopeSnapshot {
    public int hitCount;
    public final Vector2 rayOrigin = new Vector2();
    public final Vector2 rayDirection = new Vector2();
    public final Vector2 circleCenter = new Vector2();
    public final Vector2[] hitPoints = {
            new Vector2(), new Vector2()};
    public final Vector2[] hitNormals = {
            new Vector2(), new Vector2()};
    /**
     * One side value and one distance per hit, indexed like hitPoints and hitNormals.
     */
    public final float[] hitSides = new float[2];
    public final float[] hitDistances = new float[2];
    public final Vector2 tangentA = new Vector2();
    public final Vector2 tangentB = new Vector2();
    public float sweepAngle;
    public float startAngle;
    public final Vector2 fromCenter = new Vector2();
    final Vector2 tmpA = new Vector2();
    final Vector2 tmpB = new Vector2();
    public final Vector2 tangent = new Vector2();
    public float radius;
    public final RopeSegment arc = new RopeSegment();
}
