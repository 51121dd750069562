// Stand-in for libGDX's ShortArray (com.badlogic.gdx.utils.ShortArray), written from the project's calls.
package com.badlogic.gdx.utils;

public class ShortArray {
    public short[] items = new short[16];
    public int size;
}
