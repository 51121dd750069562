/*
 * Click handler for the credits Back button: a click is ignored while the button is disabled,
 * otherwise the screen state machine changes to the main menu state.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.landador.deflection.controller.ScreenState;

final class BackListener extends ClickListener {
    final MainMenu menu;

    BackListener(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked() {
        if (!menu.backButton.isDisabled) {
            menu.game.screenStateMachine.changeState(ScreenState.MENU_MAIN);
        }
    }
}
