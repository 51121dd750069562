/*
 * Builds and animates the menu UI on the scene2d stage with one table that holds either the main
 * menu rows or the credits rows. buildMenu creates the buttons on its first call; later calls
 * reapply the skin and disable the four menu buttons, and every call hides the table and re-adds
 * the rows. show fades the table in and appends an action that enables the buttons; when leaving
 * the credits it first calls fadeOut, which disables every button, fades out, clears the table and
 * runs a callback that rebuilds the menu.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.ScreenState;

/**
 * Owns one table inside a container that is reused for both the main menu and the credits list,
 * rebuilt on each show.
 */
public final class MainMenu {
    final DeflectionGame game;
    /**
     * Null until the first buildMenu call; that null check picks between creating and reusing the
     * widgets.
     */
    Table table;
    Container container;
    TextButton newGameButton, resumeButton, exitButton, creditsButton;
    /**
     * Created by ShowCreditsRunnable on its first run, so they stay null until the credits are
     * first shown.
     */
    TextButton musicCreditButton, backButton, libgdxButton, creatorButton;
    /**
     * The same action instances are appended to every fade-in sequence rather than created per
     * show.
     */
    final Action enableMenuAction = new EnableMenuButtonsAction(this);
    Action enableCreditsAction = new EnableCreditsButtonsAction(this);

    public MainMenu(final DeflectionGame game) {
        this.game = game;
        // Building here needs the skin already loaded in game.assets and game.stage ready, as
        // buildMenu uses both.
        buildMenu();
    }

    public final void buildMenu() {
        final Skin skin = game.assets.manager.get("ui/uiskin", Skin.class);
        // The first call creates the buttons and adds the container to the stage; later calls
        // only reapply the skin and reuse them.
        if (table == null) {
            newGameButton = new TextButton("New Game", skin);
            newGameButton.setColor(game.gameSettings.buttonColor);
            newGameButton.addListener(new NewGameListener(this));

            resumeButton = new TextButton("Resume", skin);
            resumeButton.setColor(game.gameSettings.buttonColor);
            resumeButton.addListener(new ResumeGameListener(this));

            exitButton = new TextButton("Exit", skin);
            exitButton.setColor(game.gameSettings.buttonColor);
            exitButton.addListener(new ExitListener(this));

            creditsButton = new TextButton("Credits", skin);
            creditsButton.setColor(game.gameSettings.buttonColor);
            creditsButton.addListener(new CreditsListener(this));

            table = new Table(skin);
            container = new Container(table);
            container.fillParent = true;
            container.bottom();
            game.stage.addActor(container);
            // Starts transparent and hidden; the fade-in sequences queued by show and the
            // runnables make it visible.
            table.color.a = 0;
            table.visible = false;
        } else {
            table.skin = skin;
            newGameButton.skin = skin;
            resumeButton.skin = skin;
            exitButton.skin = skin;
            creditsButton.skin = skin;

            // The buttons stay disabled until enableMenuAction runs after the 0.25 s fade-in.
            newGameButton.isDisabled = true;
            resumeButton.isDisabled = true;
            exitButton.isDisabled = true;
            creditsButton.isDisabled = true;

            table.color.a = 0;
            table.visible = false;
        }
        // Removes whichever rows are present, menu or credits, before the menu rows are added.
        table.clear();
        // Determine if the game can be resumed or not
        if (game.saveSerializer.stateFile.exists()) {
            table.add(resumeButton).fillX().row();
        }
        table.add(newGameButton).fillX().row();
        table.add(creditsButton).fillX().row();
        table.add(exitButton).fillX().row();
        table.invalidate();
        // pack sizes the table to its rows so table.height is current for the centring below; e.g.
        // screen height 800, topGap 100 and table height 160 give y = 270.
        table.pack();
        // Offsets the container by half the leftover height so the rows sit vertically centred.
        container.setY((Gdx.graphics.getHeight() - game.titleDrawer.topGap - table.height) / 2);
    }

    public final void show() {
        if (game.screenStateMachine.getPreviousState() == ScreenState.MENU_CREDITS) {
            // fade out credits stuff before showing the main menu
            fadeOut(new ShowMainMenuRunnable(this));
        } else {
            // Any other previous state rebuilds at once and fades in without a fade-out first.
            buildMenu();
            table.addAction(Actions.sequence(
                    Actions.visible(true),
                    Actions.alpha(1.0F, 0.25F),
                    enableMenuAction
            ));
        }
    }

    public final void fadeOut(final Runnable callback) {
        // Every button is disabled first so clicks during the 0.25 s fade-out are ignored by the
        // listeners' checks.
        newGameButton.isDisabled = true;
        resumeButton.isDisabled = true;
        exitButton.isDisabled = true;
        creditsButton.isDisabled = true;
        // The credits buttons are created together, so checking one of them for null covers all
        // three.
        if (musicCreditButton != null) {
            musicCreditButton.isDisabled = true;
            libgdxButton.isDisabled = true;
            creatorButton.isDisabled = true;
        }
        table.addAction(Actions.sequence(
                Actions.alpha(0.0F, 0.25F),
                Actions.visible(false),
                new FadeOutAction(this, callback)
        ));
    }
}
