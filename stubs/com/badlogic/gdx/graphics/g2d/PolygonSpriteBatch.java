// Stand-in for libGDX's PolygonSpriteBatch (com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch), written from the project's calls.
// It keeps the buffers and state the project writes into directly; a flush draws nothing and empties them.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class PolygonSpriteBatch {
    public final float[] vertices;
    public final short[] triangles;
    public int vertexIndex;
    public int triangleIndex;
    public Texture lastTexture;
    public boolean drawing;
    public boolean blendingEnabled = true;
    public final Matrix4 projection = new Matrix4();

    public PolygonSpriteBatch() {
        this(2000);
    }

    public PolygonSpriteBatch(int size) {
        // No upper limit is checked on the size here; libGDX's PolygonSpriteBatch throws an
        // IllegalArgumentException when asked for more than 32767 vertices per batch.
        this.vertices = new float[size * 5];
        this.triangles = new short[size * 3];
    }

    public void setProjectionMatrix(Matrix4 projection) {
        if (drawing) {
            flush();
        }
        this.projection.set(projection);
    }

    public void begin() {
        if (drawing) {
            throw new IllegalStateException("PolygonSpriteBatch.end must be called before begin.");
        }
        drawing = true;
    }

    public void end() {
        if (!drawing) {
            throw new IllegalStateException("PolygonSpriteBatch.begin must be called before end.");
        }
        flush();
        lastTexture = null;
        drawing = false;
    }

    public void flush() {
        vertexIndex = 0;
        triangleIndex = 0;
    }

    public void switchTexture(Texture texture) {
        flush();
        lastTexture = texture;
    }

    public void dispose() {
        drawing = false;
        lastTexture = null;
    }
}
