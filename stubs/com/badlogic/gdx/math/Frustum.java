// Stand-in for libGDX's Frustum (com.badlogic.gdx.math.Frustum), written from the project's calls: the eight corner points only.
package com.badlogic.gdx.math;

public class Frustum {
    public final Vector3[] planePoints = new Vector3[8];

    public Frustum() {
        for (int i = 0; i < planePoints.length; i++) {
            planePoints[i] = new Vector3();
        }
    }
}
