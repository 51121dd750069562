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
        menu.table.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(
                com.badlogic.gdx.scenes.scene2d.a.a_2.a(true),
                com.badlogic.gdx.scenes.scene2d.a.a_2.a(1.0F, 0.25F),
                menu.enableMenuAction
        ));
    }
}
