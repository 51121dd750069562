package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.l;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.ScreenState;

/**
 * Owns one table inside a scroll pane that is reused for both the main menu and the credits list,
 * rebuilt on each show.
 */
public final class MainMenu {
    final DeflectionGame game;
    l table;
    d scrollPane;
    TextButton newGameButton, resumeButton, exitButton, creditsButton;
    TextButton aboutButton, backButton, libgdxButton, creatorButton;
    /**
     * Stored once and reused as the last step of every main-menu fade-in sequence.
     */
    final a_2 enableMenuAction = new EnableMenuButtonsAction(this);
    a_2 enableCreditsAction = new EnableCreditsButtonsAction(this);

    public MainMenu(final DeflectionGame game) {
        this.game = game;
        buildMenu();
    }

    public final void buildMenu() {
        final Skin skin = game.assetManager.manager.get("ui/uiskin", Skin.class);
        // The first call creates the buttons and adds the scroll pane to the stage; later calls
        // only reapply the skin and reuse them.
        if (table == null) {
            newGameButton = new TextButton("New Game", skin);
            newGameButton.a(game.gameSettings.buttonSetting);
            newGameButton.a(new NewGameListener(this));

            resumeButton = new TextButton("Resume", skin);
            resumeButton.a(game.gameSettings.buttonSetting);
            resumeButton.a(new ResumeGameListener(this));

            exitButton = new TextButton("Exit", skin);
            exitButton.a(game.gameSettings.buttonSetting);
            exitButton.a(new ExitListener(this));

            creditsButton = new TextButton("Credits", skin);
            creditsButton.a(game.gameSettings.buttonSetting);
            creditsButton.a(new CreditsListener(this));

            table = new l(skin);
            scrollPane = new d(table);
            scrollPane.T = true;
            scrollPane.o();
            game.stage.a(scrollPane);
            table.p.a = 0;
            table.e = false;
        } else {
            table.K = skin;
            newGameButton.K = skin;
            resumeButton.K = skin;
            exitButton.K = skin;
            creditsButton.K = skin;

            // Buttons stay flagged while the menu fades in; the listeners ignore clicks until the
            // enable action clears the flag.
            newGameButton.t = true;
            resumeButton.t = true;
            exitButton.t = true;
            creditsButton.t = true;

            table.p.a = 0;
            table.e = false;
        }
        // The table is cleared before rows are added, so repeated builds never duplicate rows.
        table.c();
        // Determine if the game can be resumed or not
        if (game.saveSerializer.stateFile.exists()) {
            table.d(resumeButton).b().c();
        }
        table.d(newGameButton).b().c();
        table.d(creditsButton).b().c();
        table.d(exitButton).b().c();
        table.r();
        table.d_();
        // Offsets the scroll pane by half the leftover height so the rows sit vertically centred.
        scrollPane.d((com.badlogic.gdx.Gdx.graphics.getHeight() - game.soundSystem.topGap - table.j_3) / 2);
    }

    public final void show() {
        // Coming back from the credits, the credits rows fade out first and the menu is rebuilt in
        // the callback.
        if (game.playStateMachine.b() == ScreenState.MENU_CREDITS) {
            // fade out credits stuff before showing the main menu
            fadeOut(new ShowMainMenuRunnable(this));
        } else {
            buildMenu();
            table.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(
                    com.badlogic.gdx.scenes.scene2d.a.a_2.a(true),
                    com.badlogic.gdx.scenes.scene2d.a.a_2.a(1.0F, 0.25F),
                    enableMenuAction
            ));
        }
    }

    /**
     * Flags every button before the fade so nothing reacts to clicks mid-transition; the credits
     * buttons are flagged only once they exist.
     */
    public final void fadeOut(final Runnable callback) {
        newGameButton.t = true;
        resumeButton.t = true;
        exitButton.t = true;
        creditsButton.t = true;
        if (aboutButton != null) {
            aboutButton.t = true;
            libgdxButton.t = true;
            creatorButton.t = true;
        }
        table.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(
                com.badlogic.gdx.scenes.scene2d.a.a_2.a(0.0F, 0.25F),
                com.badlogic.gdx.scenes.scene2d.a.a_2.a(false),
                new FadeOutAction(this, callback)
        ));
    }
}
