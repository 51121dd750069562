// Stand-in for libGDX's StretchViewport (com.badlogic.gdx.utils.viewport.StretchViewport), written from the project's calls.
// It makes its own camera for the given world size and stretches it over the whole screen.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class StretchViewport extends Viewport {
    public StretchViewport(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.camera = new OrthographicCamera(worldWidth, worldHeight);
    }
}
