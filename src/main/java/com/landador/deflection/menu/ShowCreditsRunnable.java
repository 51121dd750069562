package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Fills the shared table with credits rows; the credits buttons are created once and reused on
 * later visits.
 */
public final class ShowCreditsRunnable implements Runnable {
    final MainMenu menu;

    public ShowCreditsRunnable(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // create the credits buttons if they don't already exist
        final Skin skin = menu.game.assetManager.manager.get("ui/uiskin", Skin.class);
        if (menu.aboutButton == null) {
            menu.aboutButton = new TextButton("Music by Alex Rowan", skin);
            menu.aboutButton.a(menu.game.gameSettings.buttonSetting);
            menu.aboutButton.a(new MusicCreditListener(menu));

            menu.libgdxButton = new TextButton("Made possible by LibGDX", skin);
            menu.libgdxButton.a(menu.game.gameSettings.buttonSetting);
            menu.libgdxButton.a(new LibgdxListener(menu));

            menu.creatorButton = new TextButton("Created by Northwind", skin);
            menu.creatorButton.a(menu.game.gameSettings.buttonSetting);
            menu.creatorButton.a(new AboutListener(menu));

            // The back button is created here but is not set by EnableCreditsButtonsAction, so it
            // keeps whatever flag it currently has.
            menu.backButton	= new TextButton("Back", skin);
            menu.backButton.a(menu.game.gameSettings.buttonSetting);
            menu.backButton.a(new BackListener(menu));
        } else {
            menu.table.K = skin;
            menu.aboutButton.K = skin;
            menu.libgdxButton.K = skin;
            menu.creatorButton.K = skin;
            menu.backButton.K = skin;
        }
        // The three credits buttons are flagged before the fade-in; the enable action later clears
        // them together.
        menu.aboutButton.t = true;
        menu.libgdxButton.t = true;
        menu.creatorButton.t = true;
        menu.table.d(menu.aboutButton).b().c();
        menu.table.d(menu.libgdxButton).b().c();
        menu.table.d(menu.creatorButton).b().c();
        menu.table.d(menu.backButton).b().c();
        menu.table.r();
        menu.table.d_();
        // Same vertical centring as the main menu, worked out from the height of the credits rows.
        menu.scrollPane.d((com.badlogic.gdx.Gdx.graphics.getHeight() - menu.game.soundSystem.topGap - menu.table.j_3) / 2);

        menu.table.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(
                com.badlogic.gdx.scenes.scene2d.a.a_2.a(true),
                com.badlogic.gdx.scenes.scene2d.a.a_2.a(1.0F, 0.25F),
                menu.enableCreditsAction
        ));
    }
}
