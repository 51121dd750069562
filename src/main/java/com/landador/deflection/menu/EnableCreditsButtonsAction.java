package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.a_2;

/**
 * Clears the flags on the three credits buttons once they have faded in; backButton is left as it
 * is.
 */
final class EnableCreditsButtonsAction extends a_2 {
    final MainMenu menu;

    /**
     * Enables input events for the credits buttons
     */
    EnableCreditsButtonsAction(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean a(float delta) {
        menu.aboutButton.t = false;
        menu.libgdxButton.t = false;
        menu.creatorButton.t = false;
        return false;
    }
}
