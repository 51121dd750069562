/*
 * Keeps one bottom-anchored text box on the game stage and adds show and hide steps to a caller's
 * SequenceAction. The first showMessage call creates the label, table and container and adds them
 * to the stage. Later calls reuse those actors and only swap the skin, text and colour.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.landador.deflection.DeflectionGame;

public final class MessageBox {
    public Table table;
    private Container dialog;
    private Label label;
    private final DeflectionGame game;

    public MessageBox(DeflectionGame game) {
        this.game = game;
        // Called with empty text so the actors exist before any message is queued.
        showMessage("");
    }

    final void showMessage(String text) {
        AssetManager assets = game.assets.manager;
        Skin skin = assets.get("ui/uiskin", Skin.class);

        if (table == null) {
            label = new Label(text, skin);
            label.setColor(game.gameSettings.textColor);
            table = new Table(skin);

            dialog = new Container(table);
            dialog.fillParent = true;
            dialog.bottom();

            game.stage.addActor(dialog);

        } else {
            table.skin = skin;
            label.setText(text);
            label.setColor(game.gameSettings.textColor);
        }

        // Each call clears the table and adds the label again, leaving it transparent and hidden
        // until a sequence shows it.
        table.reset();
        table.color.a = 0f;
        table.visible = false;
        table.add(label).fillX().row();
        table.invalidate();
        table.pack();

        // Example: with a 720-pixel screen and a 40-pixel table, y is (360 - 40) / 2 = 160.
        dialog.setY((Gdx.graphics.getHeight() / 2 - table.height) / 2);
    }

    /**
     * The text is swapped by a run step inside the sequence, so it changes only when the sequence
     * reaches it. The sequence's actor is then made visible and faded in over 0.75 seconds.
     */
    public final void showMessageThen(String message, SequenceAction sequence) {
        sequence.addAction(Actions.run(new ShowMessageTask(this, message)));
        sequence.addAction(Actions.visible(true));
        sequence.addAction(Actions.alpha(1.0f, 0.75f));
    }

    /**
     * Fades the sequence's actor out over 0.75 seconds, then hides it.
     */
    public final void hideWithFade(SequenceAction sequence) {
        sequence.addAction(Actions.alpha(0f, 0.75f));
        sequence.addAction(Actions.visible(false));
    }
}
