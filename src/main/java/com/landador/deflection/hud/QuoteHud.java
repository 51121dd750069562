/*
 * Shows a quote as wrapped text centered in a table that fills its parent. The constructor's loop
 * runs once, building one label and storing it in labels so that setQuoteText can reach it by the
 * slot's index.
 */
package com.landador.deflection.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.landador.deflection.DeflectionGame;

public final class QuoteHud extends Table {
    private final DeflectionGame game;
    public Array<Label> labels = new Array(true, 1, Label.class);

    {
        this.fillParent = true;
        this.align = 1;
    }

    public QuoteHud(DeflectionGame game) {
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        // The font must already be loaded in the asset manager under this key, because get throws
        // when it is not.
        labelStyle.font = (BitmapFont) game.assets.manager.get("Teknik-Regular.ttf-48");
        this.game = game;
        for (int i = 0; i <= 0; i++) {
            Label label = new Label("", labelStyle);
            label.setColor(game.gameSettings.textColor);
            label.wrap = true;
            label.invalidateHierarchy();
            labels.add(label);
            final Cell cell = add(label);
            // Labels take 80% of the screen width
            float width = Gdx.graphics.getWidth() * 0.8f;
            // Equal min, pref and max widths pin the cell to a width fixed at construction; a 1000
            // px wide screen gives 800 px.
            final Value widthValue = new Value.Fixed(width);
            cell.minWidth = widthValue;
            cell.prefWidth = widthValue;
            cell.maxWidth = widthValue;
            cell.row();
        }
    }

    public final void setQuoteText(QuoteSlot quoteSlot, CharSequence charSequence) {
        labels.items[QuoteSlot.indexOf(quoteSlot)].setText(charSequence);
    }

    @Override
    public final void setColor(Color color) {
        for (int i = 0; i <= 0; i++) {
            labels.items[0].setColor(color);
        }
    }
}
