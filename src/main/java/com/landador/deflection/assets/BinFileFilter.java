/*
 * File filter that accepts only names ending in ".bin"; the match is case-sensitive, so ".BIN" is
 * rejected.
 */
package com.landador.deflection.assets;

import java.io.File;
import java.io.FileFilter;

final class BinFileFilter implements FileFilter {
    final AssetLoader loader;

    BinFileFilter(AssetLoader assetLoader) {
        loader = assetLoader;
    }

    @Override
    public final boolean accept(File file) {
        return file.getName().endsWith(".bin");
    }
}
