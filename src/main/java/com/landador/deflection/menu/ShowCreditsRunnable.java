/*
 * Fills the menu table with the credits rows and fades them in. On its first run it creates three
 * credits buttons plus Back, each with its listener and the settings button color; later runs
 * reapply the current skin. It adds its rows without clearing the table, relying on the table
 * being empty already, as FadeOutAction leaves it before running its callback.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class ShowCreditsRunnable implements Runnable {
    final MainMenu menu;

    public ShowCreditsRunnable(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // create the credits buttons if they don't already exist
        final Skin skin = menu.game.assets.manager.get("ui/uiskin", Skin.class);
        // musicCreditButton doubles as the flag that all four buttons exist, since they are
        // created together.
        if (menu.musicCreditButton == null) {
            menu.musicCreditButton = new TextButton("Music by Alex Rowan", skin);
            menu.musicCreditButton.setColor(menu.game.gameSettings.buttonColor);
            menu.musicCreditButton.addListener(new MusicCreditListener(menu));

            menu.libgdxButton = new TextButton("Made possible by LibGDX", skin);
            menu.libgdxButton.setColor(menu.game.gameSettings.buttonColor);
            menu.libgdxButton.addListener(new LibgdxListener(menu));

            menu.creatorButton = new TextButton("Created by Northwind", skin);
            menu.creatorButton.setColor(menu.game.gameSettings.buttonColor);
            menu.creatorButton.addListener(new AboutListener(menu));

            menu.backButton	= new TextButton("Back", skin);
            menu.backButton.setColor(menu.game.gameSettings.buttonColor);
            menu.backButton.addListener(new BackListener(menu));
        } else {
            menu.table.skin = skin;
            menu.musicCreditButton.skin = skin;
            menu.libgdxButton.skin = skin;
            menu.creatorButton.skin = skin;
            menu.backButton.skin = skin;
        }
        // The three credits buttons are flagged before the fade-in; the enable action later clears
        // them together.
        menu.musicCreditButton.isDisabled = true;
        menu.libgdxButton.isDisabled = true;
        menu.creatorButton.isDisabled = true;
        menu.table.add(menu.musicCreditButton).fillX().row();
        menu.table.add(menu.libgdxButton).fillX().row();
        menu.table.add(menu.creatorButton).fillX().row();
        menu.table.add(menu.backButton).fillX().row();
        menu.table.invalidate();
        menu.table.pack();
        // Centres the rows as buildMenu does; e.g. screen height 720, topGap 120 and table height
        // 200 give y = 200.
        menu.container.setY((Gdx.graphics.getHeight() - menu.game.titleDrawer.topGap - menu.table.height) / 2);

        // After the 0.25 s fade-in, enableCreditsAction re-enables the three credits buttons.
        menu.table.addAction(Actions.sequence(
                Actions.visible(true),
                Actions.alpha(1.0F, 0.25F),
                menu.enableCreditsAction
        ));
    }
}
