// Stand-in for libGDX's PolygonSprite under its shortened name (com.badlogic.gdx.graphics.g2d.ae), written from the project's calls.
package com.badlogic.gdx.graphics.g2d;

public class ae extends PolygonSprite {
    public ae(ab region) {
        super(region);
    }
}
