// Stand-in for libGDX's StringBuilder (com.badlogic.gdx.utils.StringBuilder), written from the project's calls.
package com.badlogic.gdx.utils;

public class StringBuilder {
    private final java.lang.StringBuilder text = new java.lang.StringBuilder();

    public StringBuilder append(String value) {
        text.append(value);
        return this;
    }

    public StringBuilder append(float value) {
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
