/*
 * Scene2d action run at the end of the main menu fade-in; it clears the disabled flag on all four
 * menu buttons so their click listeners start acting on clicks.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class EnableMenuButtonsAction extends Action {
    final MainMenu menu;

    /**
     * Enables input events for the menu buttons
     */
    EnableMenuButtonsAction(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean act(float delta) {
        menu.newGameButton.isDisabled = false;
        menu.resumeButton.isDisabled = false;
        menu.exitButton.isDisabled = false;
        menu.creditsButton.isDisabled = false;
        return false;
    }
}
