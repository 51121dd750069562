// Stand-in for libGDX's Viewport (com.badlogic.gdx.utils.viewport.Viewport), written from the project's calls.
// The base viewport covers the whole screen with its world size.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.h;

public class c {
    public l a;
    public float worldWidth;
    public float worldHeight;
    public int d;
    public int e;
    public int f;
    public int g_3;

    public void a(int screenWidth, int screenHeight, boolean centerCamera) {
        this.d = 0;
        this.e = 0;
        this.f = screenWidth;
        this.g_3 = screenHeight;
        a(centerCamera);
    }

    public void a(boolean centerCamera) {
        h.g.glViewport(d, e, f, g_3);
        a.j = worldWidth;
        a.k = worldHeight;
        if (centerCamera) {
            a.a.a(worldWidth / 2, worldHeight / 2, 0);
        }
        a.a();
    }
}
