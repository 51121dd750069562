// Stand-in for libGDX's TextureRegion (com.badlogic.gdx.graphics.g2d.TextureRegion), written from the project's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.t;

public class ap {
    public t l;
    public float m;
    public float n;
    public float o;
    public float p;
    public int q;
    public int r;

    public ap(t texture) {
        this(texture, 0, 0, texture.width, texture.height);
    }

    public ap(t texture, int x, int y, int width, int height) {
        this.l = texture;
        float invWidth = texture.width == 0 ? 0f : 1f / texture.width;
        float invHeight = texture.height == 0 ? 0f : 1f / texture.height;
        this.m = x * invWidth;
        this.n = y * invHeight;
        this.o = (x + width) * invWidth;
        this.p = (y + height) * invHeight;
        this.q = width;
        this.r = height;
    }
}
