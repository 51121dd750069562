package com.landador.deflection.menu;

final class LibgdxListener extends com.badlogic.gdx.scenes.scene2d.b.g {
    final MainMenu screen;

    LibgdxListener(MainMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void b() {
        // The link opens only when the libgdx button's t flag is false.
        if (!screen.libgdxButton.t) {
            com.badlogic.gdx.Gdx.net.openURI("https://libgdx.badlogicgames.com/");
        }
    }
}
