// Stand-in for libGDX's ShapeRenderer.ShapeType (com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType), written from the project's calls.
package com.badlogic.gdx.graphics.glutils;

public enum s {
    Point,
    Line,
    Filled
}
