// Stand-in for libGDX's Viewport (com.badlogic.gdx.utils.viewport.Viewport), written from the project's calls.
// The base viewport covers the whole screen with its world size.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.h;

public class Viewport {
    public l camera;
    public float worldWidth;
    public float worldHeight;
    public int screenX;
    public int screenY;
    public int screenWidth;
    public int screenHeight;

    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        this.screenX = 0;
        this.screenY = 0;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        apply(centerCamera);
    }

    public void apply(boolean centerCamera) {
        h.g.glViewport(screenX, screenY, screenWidth, screenHeight);
        camera.j = worldWidth;
        camera.k = worldHeight;
        if (centerCamera) {
            camera.a.set(worldWidth / 2, worldHeight / 2, 0);
        }
        camera.a();
    }
}
