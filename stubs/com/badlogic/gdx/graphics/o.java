// Stand-in for libGDX's Pixmap.Format (com.badlogic.gdx.graphics.Pixmap.Format), written from the project's calls.
package com.badlogic.gdx.graphics;

public enum o {
    RGBA8888
}
