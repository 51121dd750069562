package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.a_2;

/**
 * Runs as the last step of the fade-in, so the buttons respond only after the menu is fully
 * visible.
 */
final class EnableMenuButtonsAction extends a_2 {
    final MainMenu menu;

    /**
     * Enables input events for the menu buttons
     */
    EnableMenuButtonsAction(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean a(float delta) {
        menu.newGameButton.t = false;
        menu.resumeButton.t = false;
        menu.exitButton.t = false;
        menu.creditsButton.t = false;
        // Returning false keeps the action attached; it only clears flags, so repeated runs change
        // nothing.
        return false;
    }
}
