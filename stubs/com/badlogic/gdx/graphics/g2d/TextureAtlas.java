// Stand-in for libGDX's TextureAtlas (com.badlogic.gdx.graphics.g2d.TextureAtlas), written from the project's calls.
// It reads the libGDX .atlas text format: blank-line separated pages, each a page image name with
// "key: value" lines, followed by regions (a name line, then indented "xy:" and "size:" lines).
// The page texture takes its size from the page's "size:" line.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
    private final List<AtlasRegion> regions = new ArrayList<>();

    public TextureAtlas(com.badlogic.gdx.files.FileHandle file) {
        String path = file.path();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.read(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException("Cannot read texture atlas " + path, ex);
        }
        int index = 0;
        while (index < lines.size()) {
            while (index < lines.size() && lines.get(index).trim().isEmpty()) {
                index++;
            }
            if (index >= lines.size()) {
                break;
            }
            index++; // the page image name
            int[] pageSize = null;
            while (index < lines.size() && lines.get(index).indexOf(':') >= 0) {
                String line = lines.get(index++);
                if (key(line).equals("size")) {
                    pageSize = ints(line);
                }
            }
            Texture texture = new Texture(pageSize[0], pageSize[1]);
            while (index < lines.size() && !lines.get(index).trim().isEmpty()) {
                String name = lines.get(index++).trim();
                int[] xy = {0, 0};
                int[] size = {0, 0};
                while (index < lines.size() && lines.get(index).indexOf(':') >= 0) {
                    String line = lines.get(index++);
                    String key = key(line);
                    // Only the xy and size keys are read; a region written in the newer format,
                    // with a single bounds line, keeps position 0,0 and size 0,0 here, and keys
                    // such as rotate, offsets and index are skipped, whereas libGDX reads all of
                    // them.
                    if (key.equals("xy")) {
                        xy = ints(line);
                    } else if (key.equals("size")) {
                        size = ints(line);
                    }
                }
                regions.add(new AtlasRegion(texture, name, xy[0], xy[1], size[0], size[1]));
            }
        }
    }

    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        return null;
    }

    public List<AtlasRegion> getRegions() {
        return regions;
    }

    private static String key(String line) {
        return line.substring(0, line.indexOf(':')).trim();
    }

    private static String value(String line) {
        return line.substring(line.indexOf(':') + 1).trim();
    }

    private static int[] ints(String line) {
        String[] parts = value(line).split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    public static class AtlasRegion extends TextureRegion {
        public final String name;

        public AtlasRegion(Texture texture, String name, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
            this.name = name;
        }
    }
}
