// Stand-in for libGDX's AndroidApplicationConfiguration (com.badlogic.gdx.backends.android.AndroidApplicationConfiguration), written from the project's calls.
package com.badlogic.gdx.backends.android;

public class e {
    public boolean h;
    public boolean i;
    public boolean l;
    public boolean q;
}
