package com.landador.deflection.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class AboutListener extends ClickListener {
    final MainMenu screen;

    AboutListener(MainMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked() {
        // Gated on the libgdx button's isDisabled flag, not on an about button.
        if (!screen.libgdxButton.isDisabled) {
            Gdx.net.openURI("http://studio.example/about/");
        }
    }
}
