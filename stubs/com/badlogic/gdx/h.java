// Stand-in for libGDX's Gdx (com.badlogic.gdx.Gdx, obfuscated name), written from the project's calls.
package com.badlogic.gdx;

public class h {
    public static Application a = new Application(null);
    public static Graphics b = new Graphics();
    public static Audio c = new Audio();
    public static Input d = new Input();
    public static Files e = new Files(null, null);
    public static Net f = new Net();
    public static GL20 g = b.a();
}
