// Stand-in for libGDX's RandomXS128 (com.badlogic.gdx.math.RandomXS128), written from the project's calls.
package com.badlogic.gdx.math;

/**
 * Keeps java.util.Random's own generator, unlike libGDX, whose class implements xorshift128+.
 */
public class RandomXS128 extends java.util.Random {
}
