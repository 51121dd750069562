package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.b.g;
import com.landador.deflection.controller.ScreenState;

final class BackListener extends g {
    final MainMenu menu;

    BackListener(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void b() {
        // Clicks are ignored while the flag is set.
        if (!menu.backButton.t) {
            menu.game.playStateMachine.a(ScreenState.MENU_MAIN);
        }
    }
}
