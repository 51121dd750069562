/*
 * Wraps an AssetManager together with a list of Loadable callbacks. register() collects the
 * callbacks. updateProgress() is polled to drive loading and fires every load() the first time the
 * manager reports completion. dispose() releases the manager, calls every unload() and clears the
 * list, so loading can begin again. The manager field starts null and must be assigned before
 * updateProgress() is first called.
 */
package com.landador.deflection.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.landador.deflection.DeflectionGame;

import java.io.FileFilter;

public final class AssetLoader implements Disposable {
    public AssetManager manager;
    public Array loadables = new Array(Loadable.class);
    public boolean initialized;
    public final DeflectionGame game;
    public FileHandleResolver resolver = new InternalFileHandleResolver();
    public FileFilter binFilter = new BinFileFilter(this);

    public AssetLoader(DeflectionGame deflectionGame) {
        game = deflectionGame;
    }

    public final void register(Loadable loadable) {
        loadables.add(loadable);
    }

    /**
     * Returns the manager's progress; the load callbacks fire at most once until dispose() resets the
     * flag.
     */
    public final float updateProgress() {
        boolean finished = manager.update();
        // Registered loadables are notified once, the first time loading completes
        if (!initialized && finished) {
            initialized = true;
            for (int i = 0; i < loadables.size; i++) {
                ((Loadable[]) loadables.items)[i].load();
            }
        }
        return manager.getProgress();
    }

    @Override
    public final void dispose() {
        manager.dispose();
        manager = null;
        // unload() runs for every registered loadable, even one whose load() never fired because
        // loading had not finished.
        for (int i = 0; i < loadables.size; i++) {
            ((Loadable[]) loadables.items)[i].unload();
        }
        loadables.clear();
        initialized = false;
    }
}
