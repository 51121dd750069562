/*
 * Click handler for the Exit button; unless the button is disabled, a click asks the libGDX
 * application to exit.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitListener extends ClickListener {
    final MainMenu menu;

    ExitListener(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked() {
        if (!menu.exitButton.isDisabled) {
            Gdx.app.exit();
        }
    }
}
