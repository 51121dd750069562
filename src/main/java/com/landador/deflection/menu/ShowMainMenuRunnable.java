package com.landador.deflection.menu;

/**
 * Callback passed to fadeOut when leaving the credits; it runs after the table has been cleared.
 */
final class ShowMainMenuRunnable implements Runnable {
    final MainMenu menu;

    ShowMainMenuRunnable(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.buildMenu();
        // Fade the menu in and then enable its buttons
        menu.table.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.visible(true),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0F, 0.25F),
                menu.enableMenuAction
        ));
    }
}
