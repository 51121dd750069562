package com.landador.deflection.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MusicCreditListener extends ClickListener {
    final MainMenu menu;

    MusicCreditListener(MainMenu screen) {
        this.menu = screen;
    }

    @Override
    public final void clicked() {
        // The link opens only when the music credit button's isDisabled flag is false.
        if (!menu.musicCreditButton.isDisabled) {
            Gdx.net.openURI("http://www.musician.example/");
        }
    }
}
