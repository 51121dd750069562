package com.landador.deflection.rope;

/**
 * Distance checks between two points.
 */
public final class Geometry {

    private Geometry() {
    }

    /**
     * True when (x, y) lies within radius of (px, py), the boundary included.
     */
    public static boolean isWithinDistance(float x, float y, float px, float py, float radius) {
        final float dx = x - px;
        final float dy = y - py;
        // Compares squares and needs no square root; a radius of -2 acts like 2, since both square
        // to 4.
        return dx * dx + dy * dy <= radius * radius;
    }
}
