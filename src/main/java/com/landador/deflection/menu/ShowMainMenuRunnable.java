/*
 * Callback passed to fadeOut when leaving the credits: it rebuilds the main menu rows, which also
 * disables their buttons, then fades the table in and re-enables them.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ShowMainMenuRunnable implements Runnable {
    final MainMenu menu;

    ShowMainMenuRunnable(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.buildMenu();
        // Fade the menu in and then enable its buttons
        menu.table.addAction(Actions.sequence(
                Actions.visible(true),
                Actions.alpha(1.0F, 0.25F),
                menu.enableMenuAction
        ));
    }
}
