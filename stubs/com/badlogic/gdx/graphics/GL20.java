// Stand-in for libGDX's GL20 (com.badlogic.gdx.graphics.GL20), written from the project's calls; draws nothing.
package com.badlogic.gdx.graphics;

/**
 * Every method here is an empty no-op; in libGDX GL20 is an interface, and the backend's
 * implementation issues each call to OpenGL.
 */
public class GL20 {
    public static final int GL_ONE = 1;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_DST_COLOR = 774;
    public static final int GL_BLEND = 3042;
    public static final int GL_COLOR_BUFFER_BIT = 16384;

    public void glEnable(int cap) {
    }

    public void glDisable(int cap) {
    }

    public void glBlendFunc(int sfactor, int dfactor) {
    }

    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }

    public void glViewport(int x, int y, int width, int height) {
    }
}
