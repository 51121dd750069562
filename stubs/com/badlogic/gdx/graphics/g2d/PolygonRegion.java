// Stand-in for libGDX's PolygonRegion (com.badlogic.gdx.graphics.g2d.PolygonRegion), written from the project's calls.
package com.badlogic.gdx.graphics.g2d;

public class PolygonRegion {
    public final float[] vertices;
    public final float[] textureCoords;
    public final short[] triangles;
    public final TextureRegion region;

    public PolygonRegion(TextureRegion region, float[] vertices, short[] triangles) {
        this.region = region;
        this.vertices = vertices;
        this.triangles = triangles;
        this.textureCoords = new float[vertices.length];
        // A zero region width or height is replaced by 1 here, so no division by zero occurs;
        // libGDX divides by the region size as it is.
        float width = region.regionWidth == 0 ? 1f : region.regionWidth;
        float height = region.regionHeight == 0 ? 1f : region.regionHeight;
        for (int i = 0; i + 1 < vertices.length; i += 2) {
            textureCoords[i] = region.u + (region.u2 - region.u) * (vertices[i] / width);
            textureCoords[i + 1] = region.v + (region.v2 - region.v) * (1f - vertices[i + 1] / height);
        }
    }
}
