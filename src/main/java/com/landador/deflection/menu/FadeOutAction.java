package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.a_2;

/**
 * The last step of a fade-out: it clears the table, then hands control to the callback, which may
 * be null.
 */
final class FadeOutAction extends a_2 {
    final MainMenu menu;
    final Runnable onFinish;

    FadeOutAction(final MainMenu menu, final Runnable onFinish) {
        this.menu = menu;
        this.onFinish = onFinish;
    }

    @Override
    public final boolean a(float delta) {
        menu.table.c();
        if (onFinish != null) onFinish.run();
        return false;
    }
}
