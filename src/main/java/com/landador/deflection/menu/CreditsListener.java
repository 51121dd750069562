/*
 * Click handler for the main menu Credits button: a click is ignored while the button is disabled,
 * otherwise the screen state machine changes to the credits state.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.landador.deflection.controller.ScreenState;

final class CreditsListener extends ClickListener {
    final MainMenu menu;

    CreditsListener(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked() {
        if (!menu.creditsButton.isDisabled) {
            menu.game.screenStateMachine.changeState(ScreenState.MENU_CREDITS);
        }
    }
}
