// Stand-in for libGDX's Color (com.badlogic.gdx.graphics.Color), written from the project's calls.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
    public static final Color BLACK = new Color(0f, 0f, 0f, 1f);
    public static final Color RED = new Color(1f, 0f, 0f, 1f);
    public static final Color BLUE = new Color(0f, 0f, 1f, 1f);
    public static final Color YELLOW = new Color(1f, 1f, 0f, 1f);
    public static final Color ORANGE = new Color(1f, 0.647f, 0f, 1f);

    public float r;
    public float g;
    public float b;
    public float a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color(Color color) {
        set(color);
    }

    public Color set(Color color) {
        this.r = color.r;
        this.g = color.g;
        this.b = color.b;
        this.a = color.a;
        return this;
    }

    public Color set(float r, float g, float b, float a) {
        this.r = clamp(r);
        this.g = clamp(g);
        this.b = clamp(b);
        this.a = clamp(a);
        return this;
    }

    public float toFloatBits() {
        return toFloatBits(r, g, b, a);
    }

    public static float toFloatBits(float r, float g, float b, float a) {
        int bits = (channel(a) << 24) | (channel(b) << 16) | (channel(g) << 8) | channel(r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }

    private static int channel(float value) {
        // Clamping here means the static toFloatBits accepts out-of-range channels, since each one
        // is clamped before it is scaled; libGDX's static version scales the values as given,
        // without clamping.
        return (int) (255 * clamp(value));
    }

    private static float clamp(float value) {
        return value < 0f ? 0f : (value > 1f ? 1f : value);
    }
}
