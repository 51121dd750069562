// Stand-in for libGDX's Sprite (com.badlogic.gdx.graphics.g2d.Sprite), written from the project's calls.
// It keeps its size and origin; placement, rotation, scale and colour are not kept, and drawing hands
// nothing to the batch.
package com.badlogic.gdx.graphics.g2d;

public class Sprite {
    public final float width;
    public final float height;
    public float originX;
    public float originY;

    /**
     * The origin starts at 0,0 here; libGDX centres it on construction.
     */
    public Sprite(TextureRegion region) {
        this.width = Math.abs(region.regionWidth);
        this.height = Math.abs(region.regionHeight);
    }

    public void draw(SpriteBatch batch) {
    }

    public void setPackedColor(float packedColor) {
    }

    public void setOriginCenter() {
        this.originX = width / 2;
        this.originY = height / 2;
    }

    public void setRotation(float degrees) {
    }

    public void setPosition(float x, float y) {
    }

    public void setScale(float scale) {
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public float getHeight() {
        return height;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }
}
