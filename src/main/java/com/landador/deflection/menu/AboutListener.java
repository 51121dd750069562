package com.landador.deflection.menu;

final class AboutListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MainMenu screen;

    AboutListener(MainMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked() {
        // Gated on the libgdx button's isDisabled flag, not on an about button.
        if (!screen.libgdxButton.isDisabled) {
            com.badlogic.gdx.Gdx.net.openURI("http://studio.example/about/");
        }
    }
}
