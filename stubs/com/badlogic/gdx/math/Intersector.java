// Stand-in for libGDX's Intersector (com.badlogic.gdx.math.Intersector), written from the project's calls.
package com.badlogic.gdx.math;

public class Intersector {
    /** Which side of the line through (x1,y1)-(x2,y2) the point lies on: 1 left, -1 right, 0 on it. */
    public static int pointLineSide(float x1, float y1, float x2, float y2, float px, float py) {
        return (int) Math.signum((x2 - x1) * (py - y1) - (y2 - y1) * (px - x1));
    }

    /** Distance from the point to the infinite line through (x1,y1)-(x2,y2). */
    public static float distanceLinePoint(float x1, float y1, float x2, float y2, float px, float py) {
        float len = Vector2.dst(x1, y1, x2, y2);
        return Math.abs((x2 - x1) * (py - y1) - (y2 - y1) * (px - x1)) / len;
    }
}
