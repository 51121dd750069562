// Stand-in for libGDX's AssetManager (com.badlogic.gdx.assets.AssetManager), written from the project's calls; runs the registered loaders synchronously.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each update call loads one queued asset to completion, dependencies first, on the calling
 * thread; libGDX's update runs loader tasks asynchronously and may need several calls per asset.
 * There is no reference counting or unload here.
 */
public class AssetManager {
    private final FileHandleResolver resolver;
    private final Map<Class, AsynchronousAssetLoader> loaders = new HashMap<>();
    private final List<Queued> queue = new ArrayList<>();
    private final Map<String, Object> assets = new LinkedHashMap<>();
    private final Map<String, Class> types = new HashMap<>();
    private int loaded;

    private static final class Queued {
        final String fileName;
        final Class type;
        final AssetLoaderParameters parameter;

        Queued(String fileName, Class type, AssetLoaderParameters parameter) {
            this.fileName = fileName;
            this.type = type;
            this.parameter = parameter;
        }
    }

    /**
     * Registers no default loaders, unlike libGDX's constructor, which installs loaders for its
     * built-in asset types.
     */
    public AssetManager(FileHandleResolver resolver) {
        this.resolver = resolver;
    }

    public void setLoader(Class type, AsynchronousAssetLoader loader) {
        loaders.put(type, loader);
    }

    public void load(String fileName, Class type) {
        load(fileName, type, null);
    }

    public void load(String fileName, Class type, AssetLoaderParameters parameter) {
        fileName = fileName.replace('\\', '/');
        if (assets.containsKey(fileName) || queued(fileName) != null) {
            return;
        }
        queue.add(new Queued(fileName, type, parameter));
    }

    private Queued queued(String fileName) {
        for (Queued entry : queue) {
            if (entry.fileName.equals(fileName)) {
                return entry;
            }
        }
        return null;
    }

    public boolean update() {
        if (!queue.isEmpty()) {
            Queued next = queue.remove(0);
            loadAsset(next.fileName, next.type, next.parameter);
        }
        return queue.isEmpty();
    }

    private void loadAsset(String fileName, Class type, AssetLoaderParameters parameter) {
        if (assets.containsKey(fileName)) {
            return;
        }
        AsynchronousAssetLoader loader = loaders.get(type);
        Object asset;
        if (loader != null) {
            com.badlogic.gdx.files.FileHandle file = loader.resolve(fileName);
            com.badlogic.gdx.utils.Array dependencies = loader.getDependencies(fileName, file, parameter);
            if (dependencies != null) {
                for (int n = 0; n < dependencies.size; n++) {
                    AssetDescriptor dependency = (AssetDescriptor) dependencies.get(n);
                    Queued entry = queued(dependency.fileName);
                    if (entry != null) {
                        queue.remove(entry);
                        loadAsset(entry.fileName, entry.type, entry.parameter);
                    } else {
                        loadAsset(dependency.fileName, dependency.type, null);
                    }
                }
            }
            loader.loadAsync(fileName, file, parameter);
            asset = loader.loadSync(this, fileName, file, parameter);
        } else {
            // With no loader for the type, this stub builds the asset by reflection from a
            // FileHandle constructor or a no-argument one, where libGDX throws for a missing
            // loader.
            asset = create(type, resolver.resolve(fileName));
        }
        if (asset == null) {
            throw new GdxRuntimeException("Couldn't load asset: " + fileName);
        }
        assets.put(fileName, asset);
        types.put(fileName, type);
        loaded++;
    }

    private static Object create(Class type, com.badlogic.gdx.files.FileHandle file) {
        try {
            for (Constructor constructor : type.getDeclaredConstructors()) {
                Class[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && parameters[0] == com.badlogic.gdx.files.FileHandle.class) {
                    constructor.setAccessible(true);
                    return constructor.newInstance(file);
                }
            }
            Constructor constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            GdxRuntimeException error = new GdxRuntimeException("Couldn't load asset: " + file + " as " + type.getName());
            error.initCause(e);
            throw error;
        }
    }

    public float getProgress() {
        int total = loaded + queue.size();
        return total == 0 ? 1 : loaded / (float) total;
    }

    public boolean isLoaded(String fileName, Class type) {
        fileName = fileName.replace('\\', '/');
        return assets.containsKey(fileName) && types.get(fileName) == type;
    }

    public <T> T get(String fileName, Class<T> type) {
        if (fileName != null) {
            fileName = fileName.replace('\\', '/');
        }
        Object asset = assets.get(fileName);
        if (asset == null || types.get(fileName) != type) {
            throw new GdxRuntimeException("Asset not loaded: " + fileName);
        }
        return (T) asset;
    }

    public Object get(String fileName) {
        fileName = fileName.replace('\\', '/');
        Object asset = assets.get(fileName);
        if (asset == null) {
            throw new GdxRuntimeException("Asset not loaded: " + fileName);
        }
        return asset;
    }

    public void dispose() {
        for (Object asset : assets.values()) {
            if (asset instanceof Disposable) {
                ((Disposable) asset).dispose();
            }
        }
        assets.clear();
        types.clear();
        queue.clear();
        loaded = 0;
    }
}
