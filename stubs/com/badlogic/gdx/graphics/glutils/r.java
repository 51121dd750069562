// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer), written from the project's calls.
// It keeps its shape type, colour and projection; shapes are not drawn.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class r {
    public boolean b;
    public final Matrix4 c = new Matrix4();
    public s shapeType;
    public final Color color = new Color(1f, 1f, 1f, 1f);

    public void a(s type) {
        if (shapeType != null) {
            throw new IllegalStateException("ShapeRenderer.end must be called before begin.");
        }
        shapeType = type;
    }

    public void a() {
        shapeType = null;
    }

    public void a(Matrix4 projection) {
        c.set(projection);
        b = true;
    }

    public void a(Color color) {
        this.color.a(color);
    }

    public void a(float x, float y) {
    }

    public void a(float x, float y, float radius, int segments) {
    }

    public void a(float x1, float y1, float x2, float y2) {
    }

    public void b(float x, float y, float width, float height) {
    }

    public void a(float[] vertices, int count) {
    }

    public void d() {
    }
}
