// Stand-in for libGDX's Graphics (com.badlogic.gdx.Graphics), written from the project's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Graphics {
    private final GL20 gl = new GL20();
    /**
     * Starts at a fixed 1280 by 720 and 160 ppi until resize is called, where libGDX reads the
     * real surface size and density.
     */
    private int width = 1280;
    private int height = 720;
    private float ppi = 160;
    private float deltaTime;
    private int fps;
    private int frames;
    private float frameTime;

    public void resize(int width, int height, float ppi) {
        this.width = width;
        this.height = height;
        this.ppi = ppi;
    }

    public void frame(float delta) {
        deltaTime = delta;
        frames++;
        frameTime += delta;
        if (frameTime >= 1) {
            fps = frames;
            frames = 0;
            frameTime = 0;
        }
    }

    public GL20 getGL20() {
        return gl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDeltaTime() {
        return deltaTime;
    }

    public int getFramesPerSecond() {
        return fps;
    }

    public float getPpiX() {
        return ppi;
    }
}
