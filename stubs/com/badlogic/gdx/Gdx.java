// Stand-in for libGDX's Gdx (com.badlogic.gdx.Gdx, kept name), written from the project's calls.
package com.badlogic.gdx;

public class Gdx extends h {
    public static Application app = a;
    public static Graphics graphics = b;
    public static Input input = d;
    public static Files files = e;
}
