// Stand-in for libGDX's Game / ApplicationListener (com.badlogic.gdx.Game), written from the project's calls.
package com.badlogic.gdx;

public abstract class c_2 {
    public abstract void a();

    public void a(int width, int height) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
