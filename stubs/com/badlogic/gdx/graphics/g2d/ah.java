// Stand-in for libGDX's SpriteBatch (com.badlogic.gdx.graphics.g2d.SpriteBatch), written from the project's calls.
// It keeps the begin/end, blending and projection state; draws and flushes render nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.t;
import com.badlogic.gdx.math.Matrix4;

public class ah {
    public boolean g = true;
    public boolean drawing;
    public final Matrix4 projection = new Matrix4();

    public void a() {
        if (drawing) {
            throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        }
        drawing = true;
    }

    public void b() {
        if (!drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        }
        drawing = false;
    }

    public void a(Matrix4 projection) {
        this.projection.set(projection);
    }

    public void a(int blendDestination) {
    }

    public void i() {
        g = true;
    }

    public void f() {
    }

    public void a(t texture, float[] vertices, int offset, int count) {
        if (!drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        }
    }
}
