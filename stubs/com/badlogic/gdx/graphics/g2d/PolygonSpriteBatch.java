// Stand-in for libGDX's PolygonSpriteBatch (com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch), written from the project's calls.
// It keeps the buffers and state the project writes into directly; a flush draws nothing and empties them.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.t;
import com.badlogic.gdx.math.Matrix4;

public class PolygonSpriteBatch {
    public final float[] a;
    public final short[] b;
    public int c;
    public int d;
    public t e;
    public boolean f;
    public boolean g = true;
    public final Matrix4 projection = new Matrix4();

    public PolygonSpriteBatch() {
        this(2000);
    }

    public PolygonSpriteBatch(int size) {
        this.a = new float[size * 5];
        this.b = new short[size * 3];
    }

    public void a(Matrix4 projection) {
        if (f) {
            f();
        }
        this.projection.set(projection);
    }

    public void a() {
        if (f) {
            throw new IllegalStateException("PolygonSpriteBatch.end must be called before begin.");
        }
        f = true;
    }

    public void b() {
        if (!f) {
            throw new IllegalStateException("PolygonSpriteBatch.begin must be called before end.");
        }
        f();
        e = null;
        f = false;
    }

    public void f() {
        c = 0;
        d = 0;
    }

    public void a(t texture) {
        f();
        e = texture;
    }

    public void d() {
        f = false;
        e = null;
    }
}
