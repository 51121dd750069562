// Stand-in for libGDX's PolygonSprite (com.badlogic.gdx.graphics.g2d.PolygonSprite), written from the project's calls.
// Vertices are 5 floats each (x, y, packed colour, u, v), built from the region with scale, rotation and position.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class PolygonSprite {
    public PolygonRegion a;
    public float b;
    public float c;
    public float d = 1f;
    public float e = 1f;
    public float f;
    public float[] g;
    public boolean h;
    public final Rect i = new Rect();
    public final Color j = new Color(1f, 1f, 1f, 1f);

    public PolygonSprite(PolygonRegion region) {
        a(region);
    }

    public void a(PolygonRegion region) {
        this.a = region;
        int count = region.vertices.length / 2;
        if (g == null || g.length != count * 5) {
            g = new float[count * 5];
        }
        float packed = j.a();
        float[] textureCoords = region.textureCoords;
        for (int index = 0, v = 0; v < count; v++, index += 5) {
            g[index + 2] = packed;
            g[index + 3] = textureCoords[v * 2];
            g[index + 4] = textureCoords[v * 2 + 1];
        }
        h = true;
    }

    public void a(float x, float y) {
        float dx = x - b;
        float dy = y - c;
        b = x;
        c = y;
        if (h) {
            return;
        }
        for (int index = 0; index < g.length; index += 5) {
            g[index] += dx;
            g[index + 1] += dy;
        }
    }

    public void a(Color color) {
        j.a(color);
        applyColor();
    }

    public void a(float r, float g, float b, float a) {
        j.a(r, g, b, a);
        applyColor();
    }

    private void applyColor() {
        float packed = j.a();
        for (int index = 2; index < g.length; index += 5) {
            g[index] = packed;
        }
    }

    public float[] a() {
        if (!h) {
            return g;
        }
        h = false;
        float[] local = a.vertices;
        double radians = Math.toRadians(f);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        for (int index = 0, v = 0; v + 1 < local.length; v += 2, index += 5) {
            float x = local[v] * d;
            float y = local[v + 1] * e;
            g[index] = cos * x - sin * y + b;
            g[index + 1] = sin * x + cos * y + c;
        }
        return g;
    }

    public static class Rect {
        public float c;
        public float d;
        public float e;
        public float f;
    }
}
