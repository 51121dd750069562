// Stand-in for libGDX's TextureRegion (com.badlogic.gdx.graphics.g2d.TextureRegion), written from the project's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public Texture texture;
    public float u;
    public float v;
    public float u2;
    public float v2;
    public int regionWidth;
    public int regionHeight;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.width, texture.height);
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        float invWidth = texture.width == 0 ? 0f : 1f / texture.width;
        float invHeight = texture.height == 0 ? 0f : 1f / texture.height;
        // The UVs are plain pixel ratios of the texture size; libGDX also moves a 1x1 region's UVs
        // inward by a quarter of a texel on each side.
        this.u = x * invWidth;
        this.v = y * invHeight;
        this.u2 = (x + width) * invWidth;
        this.v2 = (y + height) * invHeight;
        this.regionWidth = width;
        this.regionHeight = height;
    }
}
