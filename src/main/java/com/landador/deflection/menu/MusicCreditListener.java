package com.landador.deflection.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MusicCreditListener extends ClickListener {
    final MainMenu screen;

    MusicCreditListener(MainMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked() {
        // The link opens only when the about button's isDisabled flag is false.
        if (!screen.aboutButton.isDisabled) {
            Gdx.net.openURI("http://www.musician.example/");
        }
    }
}
