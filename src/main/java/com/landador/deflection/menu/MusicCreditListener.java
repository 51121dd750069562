package com.landador.deflection.menu;

final class MusicCreditListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MainMenu screen;

    MusicCreditListener(MainMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked() {
        // The link opens only when the about button's isDisabled flag is false.
        if (!screen.aboutButton.isDisabled) {
            com.badlogic.gdx.Gdx.net.openURI("http://www.musician.example/");
        }
    }
}
