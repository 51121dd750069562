// Stand-in for libGDX's Sprite (com.badlogic.gdx.graphics.g2d.Sprite), written from the project's calls.
// It keeps its placement and colour; drawing hands nothing to the batch.
package com.badlogic.gdx.graphics.g2d;

public class ag {
    public final ap region;
    public float x;
    public float y;
    public final float width;
    public final float height;
    public float originX;
    public float originY;
    public float rotation;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float packedColor;

    public ag(ap region) {
        this.region = region;
        this.width = Math.abs(region.q);
        this.height = Math.abs(region.r);
        this.packedColor = com.badlogic.gdx.graphics.Color.WHITE.a();
    }

    public void a(ah batch) {
    }

    public void a(float packedColor) {
        this.packedColor = packedColor;
    }

    public void b() {
        this.originX = width / 2;
        this.originY = height / 2;
    }

    public void b(float degrees) {
        this.rotation = degrees;
    }

    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void c(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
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
