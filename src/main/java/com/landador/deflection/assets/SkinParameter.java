/*
 * Immutable load options for SkinLoader, made of an atlas path and a font path, either of which
 * may be null. The no-argument form leaves both null, so the loader uses the atlas beside the skin
 * file and adds no font.
 */
package com.landador.deflection.assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Load options for SkinLoader; resources is always null with these constructors.
 */
public final class SkinParameter extends AssetLoaderParameters {
    public final String atlasPath;
    public final String fontPath;
    public final ObjectMap resources;

    public SkinParameter() {
        this(null, null, (byte) 0);
    }

    public SkinParameter(String atlasPath, String fontPath) {
        this(atlasPath, fontPath, (byte) 0);
    }

    private SkinParameter(String atlasPath, String fontPath, byte marker) {
        this.atlasPath = atlasPath;
        this.fontPath = fontPath;
        resources = null;
    }
}
