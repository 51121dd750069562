// Stand-in for libGDX's PolygonRegion (com.badlogic.gdx.graphics.g2d.PolygonRegion), written from the project's calls.
package com.badlogic.gdx.graphics.g2d;

public class PolygonRegion {
    public final float[] vertices;
    public final float[] textureCoords;
    public final short[] c;
    public final ap d;

    public PolygonRegion(ap region, float[] vertices, short[] triangles) {
        this.d = region;
        this.vertices = vertices;
        this.c = triangles;
        this.textureCoords = new float[vertices.length];
        float width = region.q == 0 ? 1f : region.q;
        float height = region.r == 0 ? 1f : region.r;
        for (int i = 0; i + 1 < vertices.length; i += 2) {
            textureCoords[i] = region.m + (region.o - region.m) * (vertices[i] / width);
            textureCoords[i + 1] = region.n + (region.p - region.n) * (1f - vertices[i + 1] / height);
        }
    }
}
