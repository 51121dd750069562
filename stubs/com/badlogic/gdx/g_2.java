// Stand-in for libGDX's Files.FileType (com.badlogic.gdx.Files.FileType), written from the project's calls.
package com.badlogic.gdx;

public enum g_2 {
    Classpath,
    Internal,
    Local
}
