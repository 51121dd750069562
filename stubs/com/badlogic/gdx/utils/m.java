// Stand-in for libGDX's GdxRuntimeException (com.badlogic.gdx.utils.GdxRuntimeException), written from the project's calls.
package com.badlogic.gdx.utils;

public class m extends RuntimeException {
    public m(String message) {
        super(message);
    }
}
