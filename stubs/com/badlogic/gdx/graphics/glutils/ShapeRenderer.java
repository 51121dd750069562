// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer), written from the project's calls.
// It keeps its shape type, colour and projection; shapes are not drawn.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public boolean matrixDirty;
    public final Matrix4 projectionMatrix = new Matrix4();
    public ShapeType shapeType;
    public final Color color = new Color(1f, 1f, 1f, 1f);

    public void begin(ShapeType type) {
        if (shapeType != null) {
            throw new IllegalStateException("ShapeRenderer.end must be called before begin.");
        }
        shapeType = type;
    }

    public void end() {
        shapeType = null;
    }

    public void setProjectionMatrix(Matrix4 projection) {
        projectionMatrix.set(projection);
        matrixDirty = true;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void setColor(float x, float y) {
    }

    /**
     * Each drawing call here does nothing and checks nothing; libGDX's ShapeRenderer throws an
     * IllegalStateException when a shape is drawn before begin has been called.
     */
    public void circle(float x, float y, float radius, int segments) {
    }

    public void line(float x1, float y1, float x2, float y2) {
    }

    public void rect(float x, float y, float width, float height) {
    }

    public void polyline(float[] vertices, int count) {
    }

    public void dispose() {
    }

    public enum ShapeType {
        Point,
        Line,
        Filled
    }
}
