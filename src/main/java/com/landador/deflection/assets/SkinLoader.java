/*
 * Asset loader for scene2d skins. getDependencies asks the manager to load the texture atlas, plus
 * the font when a path is given. loadSync then fetches those loaded assets, adds the font, the
 * atlas regions and any extra resources to a new Skin, and parses the skin file last. Both methods
 * must choose the same atlas path, so the same rule appears in each.
 */
package com.landador.deflection.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;

public final class SkinLoader extends AsynchronousAssetLoader {
    public SkinLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {
        SkinParameter param = (SkinParameter) parameter;
        Array deps = new Array();
        if (param == null) {
            // With no parameter, the atlas is the skin's path with its extension swapped, so
            // "ui/skin.json" depends on "ui/skin.atlas".
            deps.add(new AssetDescriptor(file.pathWithoutExtension() + ".atlas", TextureAtlas.class));
        } else {
            deps.add(new AssetDescriptor(param.atlasPath != null ? param.atlasPath : file.pathWithoutExtension() + ".atlas", TextureAtlas.class));
            if (param.fontPath != null) {
                deps.add(new AssetDescriptor(param.fontPath, BitmapFont.class));
            }
        }
        return deps;
    }

    @Override
    public final Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        SkinParameter param = (SkinParameter) parameter;
        ObjectMap resources;
        String fontPath;
        String atlasPath;
        if (param == null) {
            atlasPath = file.pathWithoutExtension() + ".atlas";
            resources = null;
            fontPath = null;
        } else {
            // With a parameter and no atlas path, the atlas beside the skin file is used.
            atlasPath = param.atlasPath != null ? param.atlasPath : file.pathWithoutExtension() + ".atlas";
            resources = param.resources;
            fontPath = param.fontPath;
        }
        TextureAtlas atlas = manager.get(atlasPath, TextureAtlas.class);
        Skin skin = new Skin();
        // The font is added under the name "font" before the skin file is read, so entries in the
        // file can refer to it by that name.
        if (fontPath != null) {
            skin.add("font", manager.get(fontPath, BitmapFont.class), BitmapFont.class);
        }
        skin.addRegions(atlas);
        if (resources != null) {
            for (Entry entry : (Iterable<Entry>) resources.entries()) {
                skin.add((String) entry.key, entry.value);
            }
        }
        // Parsing comes last so that the regions and resources added above are already available
        // to the file's entries.
        skin.load(file);
        return skin;
    }

    @Override
    public final void loadAsync(String fileName, FileHandle file, AssetLoaderParameters parameter) {}
}
