package com.landador.deflection.assets;

import com.badlogic.gdx.b.a.h;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ai;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;

/**
 * Loads a Skin together with its texture atlas and optional font.
 */
public final class SkinLoader extends com.badlogic.gdx.b.a.b_2 {
    public SkinLoader(h resolver) {
        super(resolver);
    }

    @Override
    public final com.badlogic.gdx.utils.Array a(String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c c1) {
        SkinParameter param = (SkinParameter) c1;
        com.badlogic.gdx.utils.Array deps = new com.badlogic.gdx.utils.Array();
        if (param == null) {
            deps.add(new com.badlogic.gdx.b.a_2(file.k() + ".atlas", ai.class));
        } else {
            deps.add(new com.badlogic.gdx.b.a_2(param.atlasPath != null ? param.atlasPath : file.k() + ".atlas", ai.class));
            if (param.fontPath != null) {
                deps.add(new com.badlogic.gdx.b.a_2(param.fontPath, BitmapFont.class));
            }
        }
        return deps;
    }

    @Override
    public final Object a(com.badlogic.gdx.b.f manager, String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c c1) {
        SkinParameter param = (SkinParameter) c1;
        ObjectMap skinJson;
        String fontPath;
        String atlasPath;
        if (param == null) {
            atlasPath = file.k() + ".atlas";
            skinJson = null;
            fontPath = null;
        } else {
            // With a parameter and no atlas path, the atlas beside the skin file is used.
            atlasPath = param.atlasPath != null ? param.atlasPath : file.k() + ".atlas";
            skinJson = param.skinJson;
            fontPath = param.fontPath;
        }
        ai atlas = (ai) manager.a(atlasPath, ai.class);
        Skin skin = new Skin();
        if (fontPath != null) {
            // The font is registered before the atlas and JSON, so skin definitions can refer to
            // "font".
            skin.a("font", (BitmapFont) manager.a(fontPath, BitmapFont.class), BitmapFont.class);
        }
        skin.a(atlas);
        if (skinJson != null) {
            for (Entry entry : (Iterable<Entry>) skinJson.entries()) {
                skin.a((String) entry.key, entry.value);
            }
        }
        // The skin file is read last, once every resource it may refer to is registered.
        skin.a(file);
        return skin;
    }

    @Override
    public final void b(String fileName, com.badlogic.gdx.d.a_2 file, com.badlogic.gdx.b.c c1) {}
}
