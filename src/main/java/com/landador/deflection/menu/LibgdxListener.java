package com.landador.deflection.menu;

final class LibgdxListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MainMenu screen;

    LibgdxListener(MainMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked() {
        // The link opens only when the libgdx button's isDisabled flag is false.
        if (!screen.libgdxButton.isDisabled) {
            com.badlogic.gdx.Gdx.net.openURI("https://libgdx.badlogicgames.com/");
        }
    }
}
