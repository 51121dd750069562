// Stand-in for libGDX's Gdx (com.badlogic.gdx.Gdx), written from the project's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    /**
     * Defaults here; libGDX leaves these null until a backend starts.
     */
    public static Application app = new Application(null);
    public static Graphics graphics = new Graphics();
    public static Audio audio = new Audio();
    public static Input input = new Input();
    public static Files files = new Files(null, null);
    public static Net net = new Net();
    public static GL20 gl = graphics.getGL20();
}
