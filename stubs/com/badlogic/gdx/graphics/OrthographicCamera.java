// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera), written from the project's calls.
// The camera's work is in its obfuscated subclass l; this name holds the zoom both names read.
package com.badlogic.gdx.graphics;

public class OrthographicCamera {
    public float zoom = 1f;
}
