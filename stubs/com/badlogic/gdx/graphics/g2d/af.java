// Stand-in for libGDX's PolygonSpriteBatch under its shortened name (com.badlogic.gdx.graphics.g2d.af), written from the project's calls.
package com.badlogic.gdx.graphics.g2d;

public class af extends PolygonSpriteBatch {
}
