// Stand-in for libGDX's Rectangle (com.badlogic.gdx.math.Rectangle), written from the project's calls.
package com.badlogic.gdx.math;

public class Rectangle {
    public float x;
    public float y;
    public float width;
    public float height;
}
