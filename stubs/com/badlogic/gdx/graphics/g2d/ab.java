// Stand-in for libGDX's PolygonRegion under its shortened name (com.badlogic.gdx.graphics.g2d.ab), written from the project's calls.
package com.badlogic.gdx.graphics.g2d;

public class ab extends PolygonRegion {
    public ab(ap region, float[] vertices, short[] triangles) {
        super(region, vertices, triangles);
    }
}
