// Stand-in for libGDX's TextureAtlas.AtlasRegion (com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion), written from the project's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.t;

public class ak extends ap {
    public final String name;

    public ak(t texture, String name, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
        this.name = name;
    }
}
