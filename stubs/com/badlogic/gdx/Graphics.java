// Stand-in for libGDX's Graphics (com.badlogic.gdx.Graphics, reached unnamed through h.b), written from the project's calls.
package com.badlogic.gdx;

public class Graphics {
    private final GL20 gl = new GL20();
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

    public GL20 a() {
        return gl;
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float f() {
        return deltaTime;
    }

    public int g() {
        return fps;
    }

    public float h() {
        return ppi;
    }
}
