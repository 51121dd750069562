// Stand-in for libGDX's SpriteBatch (com.badlogic.gdx.graphics.g2d.SpriteBatch), written from the project's calls.
// It keeps the begin/end, blending and projection state; draws and flushes render nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
    public boolean blendingEnabled = true;
    public boolean drawing;
    public final Matrix4 projection = new Matrix4();

    public void begin() {
        if (drawing) {
            throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        }
        drawing = true;
    }

    public void end() {
        if (!drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        }
        drawing = false;
    }

    public void setProjectionMatrix(Matrix4 projection) {
        this.projection.set(projection);
    }

    /**
     * The argument is ignored, so the blend state never changes; libGDX's setBlendFunction takes
     * both a source and a destination factor and stores them for drawing.
     */
    public void setBlendFunction(int blendDestination) {
    }

    public void enableBlending() {
        blendingEnabled = true;
    }

    public void flush() {
    }

    public void draw(Texture texture, float[] vertices, int offset, int count) {
        if (!drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        }
    }
}
