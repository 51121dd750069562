// Stand-in for libGDX's FileHandle (com.badlogic.gdx.files.FileHandle), written from the project's calls.
package com.badlogic.gdx.d;

import android.content.res.AssetManager;

import com.badlogic.gdx.g_2;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final File a;
    public final g_2 b;
    private final AssetManager assets;
    private final File root;

    public a_2(String path, g_2 type, AssetManager assets, File root) {
        a = new File(path);
        b = type;
        this.assets = assets;
        this.root = root;
    }

    public File g() {
        if (root == null) {
            return a;
        }
        return new File(root, a.getPath());
    }

    public String i() {
        return a.getPath().replace('\\', '/');
    }

    public String j() {
        String name = a.getName();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    public String k() {
        String path = i();
        int dot = path.lastIndexOf('.');
        return dot == -1 ? path : path.substring(0, dot);
    }

    public a_2 a(String name) {
        String path = i();
        return new a_2(path.isEmpty() ? name : path + "/" + name, b, assets, root);
    }

    public InputStream b() {
        try {
            if (assets != null) {
                return assets.open(i());
            }
            return new FileInputStream(g());
        } catch (IOException e) {
            throw error("Error reading file: " + this, e);
        }
    }

    public OutputStream a(boolean append) {
        if (b == g_2.Classpath || b == g_2.Internal) {
            throw new GdxRuntimeException("Cannot write to an internal file: " + this);
        }
        File file = g();
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw error("Error writing file: " + this, e);
        }
    }

    public a_2[] a(FileFilter filter) {
        List<a_2> found = new ArrayList<>();
        for (String name : names()) {
            a_2 child = a(name);
            if (filter == null || filter.accept(child.g())) {
                found.add(child);
            }
        }
        return found.toArray(new a_2[0]);
    }

    private String[] names() {
        if (assets != null) {
            try {
                return assets.list(i());
            } catch (IOException e) {
                return new String[0];
            }
        }
        String[] names = g().list();
        return names == null ? new String[0] : names;
    }

    public boolean d() {
        if (assets != null) {
            return names().length > 0;
        }
        return g().isDirectory();
    }

    public boolean e() {
        if (assets != null) {
            try {
                assets.open(i()).close();
                return true;
            } catch (IOException e) {
                return names().length > 0;
            }
        }
        return g().exists();
    }

    public void n() {
        if (b == g_2.Classpath || b == g_2.Internal) {
            throw new GdxRuntimeException("Cannot mkdirs with an internal file: " + this);
        }
        g().mkdirs();
    }

    public static void a(a_2 source, a_2 target) {
        byte[] buffer = new byte[8192];
        try (InputStream in = source.b(); OutputStream out = target.a(false)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw error("Error copying source file: " + source + " to destination: " + target, e);
        }
    }

    public static void b(a_2 source, a_2 target) {
        target.n();
        for (a_2 child : source.a((FileFilter) null)) {
            a_2 destination = target.a(child.a.getName());
            if (child.d()) {
                b(child, destination);
            } else {
                a(child, destination);
            }
        }
    }

    private static GdxRuntimeException error(String message, IOException cause) {
        GdxRuntimeException error = new GdxRuntimeException(message);
        error.initCause(cause);
        return error;
    }

    @Override
    public String toString() {
        return i();
    }
}
