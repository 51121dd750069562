// Stand-in for libGDX's Game (com.badlogic.gdx.Game), written from the project's calls.
package com.badlogic.gdx;

public abstract class Game {
    public abstract void create();

    public void resize(int width, int height) {
    }

    /**
     * Empty here; libGDX's Game.render renders the current screen.
     */
    public void render() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
