// Stand-in for libGDX's Viewport (com.badlogic.gdx.utils.viewport.Viewport), written from the project's calls.
// The base viewport covers the whole screen with its world size.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Gdx;

public class Viewport {
    public OrthographicCamera camera;
    public float worldWidth;
    public float worldHeight;
    public int screenX;
    public int screenY;
    public int screenWidth;
    public int screenHeight;

    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        // libGDX's base update keeps these bounds; this stub fills the screen.
        this.screenX = 0;
        this.screenY = 0;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        apply(centerCamera);
    }

    public void apply(boolean centerCamera) {
        Gdx.gl.glViewport(screenX, screenY, screenWidth, screenHeight);
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        if (centerCamera) {
            camera.position.set(worldWidth / 2, worldHeight / 2, 0);
        }
        camera.update();
    }
}
