// Stand-in for libGDX's FileHandle (com.badlogic.gdx.files.FileHandle), written from the project's calls.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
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

public class FileHandle {
    public final File file;
    public final FileType type;
    private final AssetManager assets;
    private final File root;

    public FileHandle(String path, FileType type, AssetManager assets, File root) {
        file = new File(path);
        this.type = type;
        this.assets = assets;
        this.root = root;
    }

    public File file() {
        if (root == null) {
            return file;
        }
        return new File(root, file.getPath());
    }

    public String path() {
        return file.getPath().replace('\\', '/');
    }

    public String nameWithoutExtension() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    public String pathWithoutExtension() {
        String path = path();
        int dot = path.lastIndexOf('.');
        return dot == -1 ? path : path.substring(0, dot);
    }

    public FileHandle child(String name) {
        String path = path();
        return new FileHandle(path.isEmpty() ? name : path + "/" + name, type, assets, root);
    }

    public InputStream read() {
        try {
            // The stream source is chosen by whether an AssetManager was given, not by the file
            // type; libGDX's Android handle opens assets only for Internal files and reads other
            // types from the file system.
            if (assets != null) {
                return assets.open(path());
            }
            return new FileInputStream(file());
        } catch (IOException e) {
            throw error("Error reading file: " + this, e);
        }
    }

    public OutputStream write(boolean append) {
        if (type == FileType.Classpath || type == FileType.Internal) {
            throw new GdxRuntimeException("Cannot write to an internal file: " + this);
        }
        File file = file();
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

    public FileHandle[] list(FileFilter filter) {
        List<FileHandle> found = new ArrayList<>();
        for (String name : names()) {
            FileHandle child = child(name);
            if (filter == null || filter.accept(child.file())) {
                found.add(child);
            }
        }
        return found.toArray(new FileHandle[0]);
    }

    private String[] names() {
        if (assets != null) {
            try {
                return assets.list(path());
            } catch (IOException e) {
                // A failed asset listing gives an empty array here, so list returns no children;
                // libGDX's Android handle throws a GdxRuntimeException from list in that case
                // instead.
                return new String[0];
            }
        }
        String[] names = file().list();
        return names == null ? new String[0] : names;
    }

    public boolean isDirectory() {
        if (assets != null) {
            return names().length > 0;
        }
        return file().isDirectory();
    }

    public boolean exists() {
        if (assets != null) {
            try {
                assets.open(path()).close();
                return true;
            } catch (IOException e) {
                return names().length > 0;
            }
        }
        return file().exists();
    }

    public void mkdirs() {
        if (type == FileType.Classpath || type == FileType.Internal) {
            throw new GdxRuntimeException("Cannot mkdirs with an internal file: " + this);
        }
        file().mkdirs();
    }

    public static void copyFile(FileHandle source, FileHandle target) {
        byte[] buffer = new byte[8192];
        try (InputStream in = source.read(); OutputStream out = target.write(false)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw error("Error copying source file: " + source + " to destination: " + target, e);
        }
    }

    public static void copyDirectory(FileHandle source, FileHandle target) {
        target.mkdirs();
        for (FileHandle child : source.list((FileFilter) null)) {
            FileHandle destination = target.child(child.file.getName());
            if (child.isDirectory()) {
                copyDirectory(child, destination);
            } else {
                copyFile(child, destination);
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
        return path();
    }
}
