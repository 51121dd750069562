// Stand-in for libGDX's PolygonSprite (com.badlogic.gdx.graphics.g2d.PolygonSprite), written from the project's calls.
// Vertices are 5 floats each (x, y, packed colour, u, v), built from the region with scale, rotation and position.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;

public class PolygonSprite {
    public PolygonRegion region;
    public float x;
    public float y;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float rotation;
    public float[] vertices;
    public boolean dirty;
    public final Rectangle bounds = new Rectangle();
    public final Color color = new Color(1f, 1f, 1f, 1f);

    public PolygonSprite(PolygonRegion region) {
        setRegion(region);
    }

    public void setRegion(PolygonRegion region) {
        this.region = region;
        int count = region.vertices.length / 2;
        if (vertices == null || vertices.length != count * 5) {
            vertices = new float[count * 5];
        }
        float packed = color.toFloatBits();
        float[] textureCoords = region.textureCoords;
        for (int index = 0, v = 0; v < count; v++, index += 5) {
            vertices[index + 2] = packed;
            vertices[index + 3] = textureCoords[v * 2];
            vertices[index + 4] = textureCoords[v * 2 + 1];
        }
        dirty = true;
    }

    public void setPosition(float x, float y) {
        float dx = x - this.x;
        float dy = y - this.y;
        this.x = x;
        this.y = y;
        if (dirty) {
            return;
        }
        for (int index = 0; index < vertices.length; index += 5) {
            vertices[index] += dx;
            vertices[index + 1] += dy;
        }
    }

    public void setColor(Color color) {
        this.color.set(color);
        applyColor();
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
        applyColor();
    }

    private void applyColor() {
        float packed = color.toFloatBits();
        for (int index = 2; index < vertices.length; index += 5) {
            vertices[index] = packed;
        }
    }

    public float[] getVertices() {
        if (!dirty) {
            return vertices;
        }
        dirty = false;
        float[] local = region.vertices;
        // Vertices are scaled and rotated about the local point (0, 0) and then moved by x and y;
        // this stub has no origin or size, while libGDX's sprite rotates about its origin and
        // scales by its size relative to the region.
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        for (int index = 0, v = 0; v + 1 < local.length; v += 2, index += 5) {
            float x = local[v] * scaleX;
            float y = local[v + 1] * scaleY;
            vertices[index] = cos * x - sin * y + this.x;
            vertices[index + 1] = sin * x + cos * y + this.y;
        }
        return vertices;
    }
}
