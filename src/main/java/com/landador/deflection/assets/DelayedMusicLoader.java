package com.landador.deflection.assets;

import com.badlogic.gdx.h;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.fx.levels.LevelFactory;

/**
 * Loads the font named "path-size", scaling the size to the screen height first.
 */
public final class DelayedMusicLoader extends com.badlogic.gdx.b.a.b_2 {
    private final DeflectionGame game;
    private LevelFactory trackLoader;

    @Override
    public final com.badlogic.gdx.utils.Array a(String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c param) {
        return new com.badlogic.gdx.utils.Array();
    }

    @Override
    public final Object a(com.badlogic.gdx.b.f manager, String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c param) {
        // The number after the last '-' is scaled and passed on with the base path
        int lastIndexOf = fileName.lastIndexOf(45);
        float scaled = (float) Integer.parseInt(fileName.substring(lastIndexOf + 1)) * h.b.c();
        // For example, 3000 scaled by a factor of 1 gives 3 after dividing by 1000 and rounding.
        int seconds = Math.round(scaled / 1000.0F);
        String basePath = fileName.substring(0, lastIndexOf);
        com.badlogic.gdx.d.a_2 baseFile = h.e.b(basePath);
        return trackLoader.create(baseFile, baseFile.j() + "-" + seconds, seconds);
    }

    @Override
    public final void b(String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c param) {}

    public DelayedMusicLoader(DeflectionGame deflectionGame, com.badlogic.gdx.b.a.h resolver) {
        super(resolver);
        game = deflectionGame;
        trackLoader = new LevelFactory();
    }
}
