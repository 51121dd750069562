package com.landador.deflection.menu;

final class MusicCreditListener extends com.badlogic.gdx.scenes.scene2d.b.g {
    final MainMenu screen;

    MusicCreditListener(MainMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void b() {
        // The link opens only when the about button's t flag is false.
        if (!screen.aboutButton.t) {
            com.badlogic.gdx.Gdx.net.openURI("http://www.musician.example/");
        }
    }
}
