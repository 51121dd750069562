// Stand-in for libGDX's StretchViewport (com.badlogic.gdx.utils.viewport.StretchViewport), written from the project's calls.
// It makes its own camera for the given world size and stretches it over the whole screen.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.l;

public class a_2 extends c {
    public a_2(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.a = new l(worldWidth, worldHeight);
    }
}
