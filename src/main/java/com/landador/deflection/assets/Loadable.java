/*
 * Callback pair: AssetLoader calls load() once loading completes and unload() when it is disposed.
 */
package com.landador.deflection.assets;

public interface Loadable {
    public abstract void load();
    public abstract void unload();
}
