// Stand-in for libGDX's Sprite (com.badlogic.gdx.graphics.g2d.Sprite), written from the project's calls.
// It keeps its size and origin; placement, rotation, scale and colour are not kept, and drawing hands
// nothing to the batch.
package com.badlogic.gdx.graphics.g2d;

public class ag {
    public final float width;
    public final float height;
    public float originX;
    public float originY;

    public ag(ap region) {
        this.width = Math.abs(region.q);
        this.height = Math.abs(region.r);
    }

    public void a(ah batch) {
    }

    public void a(float packedColor) {
    }

    public void b() {
        this.originX = width / 2;
        this.originY = height / 2;
    }

    public void b(float degrees) {
    }

    public void b(float x, float y) {
    }

    public void c(float scale) {
    }

    public void d(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public float f() {
        return height;
    }

    public float g() {
        return originX;
    }

    public float h() {
        return originY;
    }
}
