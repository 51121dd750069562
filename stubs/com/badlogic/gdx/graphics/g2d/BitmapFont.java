// Stand-in for libGDX's BitmapFont (com.badlogic.gdx.graphics.g2d.BitmapFont), written from the project's calls.
// The project only stores and passes fonts around; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
}
