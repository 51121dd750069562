/*
 * Click handler for New Game: when the button is enabled, it resets the reflector pattern to 1 and
 * switches the screen state machine to the tutorial state.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.landador.deflection.controller.ScreenState;

final class NewGameListener extends ClickListener {
    final MainMenu menu;

    NewGameListener(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked() {
        if (!menu.newGameButton.isDisabled) {
            // Reset wave counter before switching to tutorial screen
            if (menu.game.screenStateMachine.getPreviousState() != ScreenState.INTRO) {
                menu.game.reflectorPatterns.applyPattern(1);
            }
            menu.game.screenStateMachine.changeState(ScreenState.TUTORIAL);
        }
    }
}
