/*
 * Scene2d action that clears the disabled flag on the three credits buttons so their listeners act
 * on clicks; MainMenu appends it after the credits fade-in.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class EnableCreditsButtonsAction extends Action {
    final MainMenu menu;

    /**
     * Enables input events for the credits buttons
     */
    EnableCreditsButtonsAction(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean act(float delta) {
        menu.musicCreditButton.isDisabled = false;
        menu.libgdxButton.isDisabled = false;
        menu.creatorButton.isDisabled = false;
        return false;
    }
}
