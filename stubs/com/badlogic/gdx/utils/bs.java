// Stand-in for libGDX's ShortArray (com.badlogic.gdx.utils.ShortArray), written from the project's calls.
// a = items, b = size.
package com.badlogic.gdx.utils;

public class bs {
    public short[] a = new short[16];
    public int b;
}
