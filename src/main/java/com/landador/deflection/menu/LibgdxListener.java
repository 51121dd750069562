package com.landador.deflection.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LibgdxListener extends ClickListener {
    final MainMenu menu;

    LibgdxListener(MainMenu screen) {
        this.menu = screen;
    }

    @Override
    public final void clicked() {
        // The link opens only when the libgdx button's isDisabled flag is false.
        if (!menu.libgdxButton.isDisabled) {
            Gdx.net.openURI("https://libgdx.badlogicgames.com/");
        }
    }
}
