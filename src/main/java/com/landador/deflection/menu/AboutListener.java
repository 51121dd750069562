package com.landador.deflection.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class AboutListener extends ClickListener {
    final MainMenu menu;

    AboutListener(MainMenu screen) {
        this.menu = screen;
    }

    @Override
    public final void clicked() {
        // Gated on the libgdx button's isDisabled flag, not on that of creatorButton, which it hangs on.
        if (!menu.libgdxButton.isDisabled) {
            Gdx.net.openURI("http://studio.example/about/");
        }
    }
}
