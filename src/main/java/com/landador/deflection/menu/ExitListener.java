package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.b.g;

final class ExitListener extends g {
    final MainMenu menu;

    ExitListener(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void b() {
        // Clicks are ignored while the menu is fading.
        if (!menu.exitButton.t) {
            com.badlogic.gdx.Gdx.app.exit();
        }
    }
}
