/*
 * Final step of MainMenu.fadeOut: it empties the menu table of all rows, then runs the optional
 * callback, which can refill the table with new rows.
 */
package com.landador.deflection.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FadeOutAction extends Action {
    final MainMenu menu;
    final Runnable onFinish;

    FadeOutAction(final MainMenu menu, final Runnable onFinish) {
        this.menu = menu;
        this.onFinish = onFinish;
    }

    @Override
    public final boolean act(float delta) {
        menu.table.clear();
        if (onFinish != null) onFinish.run();
        return false;
    }
}
