// Stand-in for libGDX's Label (com.badlogic.gdx.scenes.scene2d.ui.Label), written from the project's calls.
// Text is measured with a per-character estimate from the style's font size (the BitmapFont stand-in
// offers no metrics): half the size a character, 1.2 times it a line; with wrap set, lines break at
// word boundaries to fit the width. Nothing is drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public class Label extends Actor {
    public boolean wrap;
    private final LabelStyle style;
    private String text;

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        // Null text throws here; libGDX's Label takes null as empty text.
        this.text = text.toString();
    }

    public Label(CharSequence text, Skin skin) {
        this(text, skin.get("default", LabelStyle.class));
    }

    public void setText(CharSequence text) {
        this.text = text.toString();
        invalidateHierarchy();
    }

    public List<String> lines(float width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            if (!wrap) {
                lines.add(paragraph);
                continue;
            }
            int maxChars = Math.max(1, (int) (width / (style.font.size * 0.5f)));
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // A word wider than the line stays whole here; libGDX breaks it between glyphs.
                if (line.length() > 0 && line.length() + 1 + word.length() > maxChars) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    @Override
    public float getPrefWidth() {
        if (wrap) {
            return 0;
        }
        int widest = 0;
        for (String line : lines(0)) {
            widest = Math.max(widest, line.length());
        }
        return widest * style.font.size * 0.5f;
    }

    @Override
    public float getPrefHeight() {
        return getPrefHeight(getWidth());
    }

    @Override
    public float getPrefHeight(float width) {
        return lines(width).size() * style.font.size * 1.2f;
    }

    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;

        public LabelStyle() {
        }

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }
}
