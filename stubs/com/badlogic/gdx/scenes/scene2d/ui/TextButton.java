// Stand-in for libGDX's TextButton (com.badlogic.gdx.scenes.scene2d.ui.TextButton), written from the project's calls.
// A table holding one label styled from the skin's default TextButtonStyle; the whole button takes touches.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextButton extends Table {
    public boolean isDisabled;

    public TextButton(String text, Skin skin) {
        super(skin);
        TextButtonStyle style = skin.get("default", TextButtonStyle.class);
        add(new Label(text, new Label.LabelStyle(style.font, style.fontColor)));
    }

    @Override
    public Actor hit(float x, float y) {
        if (!visible) {
            return null;
        }
        Actor hit = super.hit(x, y);
        if (hit != null) {
            return hit;
        }
        return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
    }

    public static class TextButtonStyle {
        public BitmapFont font;
        public Color fontColor;

        public TextButtonStyle() {
        }
    }
}
