// Stand-in for libGDX's Skin (com.badlogic.gdx.scenes.scene2d.ui.Skin), written from the project's calls.
// Holds named resources per type (atlas regions under their names) and reads styles from the libGDX skin
// JSON: top-level keys name a class (fully qualified), each entry is a named object: a colour's r, g, b, a,
// or else fields set on a new instance, each value naming another resource.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Skin {
    private final Map<Class<?>, Map<String, Object>> resources = new HashMap<>();

    public Skin() {
    }

    public void add(String name, Object resource, Class type) {
        resources.computeIfAbsent(type, key -> new HashMap<>()).put(name, resource);
    }

    public void add(String name, Object resource) {
        add(name, resource, resource.getClass());
    }

    public void addRegions(TextureAtlas atlas) {
        for (AtlasRegion region : atlas.getRegions()) {
            add(region.name, region, AtlasRegion.class);
        }
    }

    public <T> T get(String name, Class<T> type) {
        Map<String, Object> named = resources.get(type);
        Object resource = named == null ? null : named.get(name);
        if (resource == null) {
            // A missing resource throws IllegalArgumentException here, where libGDX's Skin throws
            // GdxRuntimeException with this message.
            throw new IllegalArgumentException("No " + type.getName() + " registered with name: " + name);
        }
        return type.cast(resource);
    }

    public void load(com.badlogic.gdx.files.FileHandle file) {
        JSONObject root;
        try (InputStream input = file.read()) {
            root = new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // libGDX wraps read errors in a SerializationException instead.
            throw new IllegalArgumentException("Error reading skin file: " + file.path(), e);
        }
        JSONObject colors = root.optJSONObject(Color.class.getName());
        if (colors != null) {
            for (Iterator<String> names = colors.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject json = colors.optJSONObject(name);
                add(name, new Color((float) json.optDouble("r", 0), (float) json.optDouble("g", 0),
                        (float) json.optDouble("b", 0), (float) json.optDouble("a", 1)), Color.class);
            }
        }
        for (Iterator<String> tags = root.keys(); tags.hasNext(); ) {
            String tag = tags.next();
            Class<?> type = classFor(tag);
            if (type == Color.class) {
                continue;
            }
            JSONObject entries = root.optJSONObject(tag);
            for (Iterator<String> names = entries.keys(); names.hasNext(); ) {
                String name = names.next();
                add(name, readObject(type, entries.optJSONObject(name)), type);
            }
        }
    }

    private static Class<?> classFor(String tag) {
        try {
            return Class.forName(tag);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown skin class: " + tag, e);
        }
    }

    private Object readObject(Class<?> type, JSONObject json) {
        try {
            Object object = type.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Field field = type.getField(key);
                // Each value must be a string naming a resource of the field's type, while libGDX
                // also accepts values written inline, such as numbers or nested objects.
                field.set(object, get((String) json.opt(key), field.getType()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read skin entry of " + type.getName() + ": " + json, e);
        }
    }
}
