// Stand-in for libGDX's Net (com.badlogic.gdx.Net), written from the project's calls; opening a URL logs it.
package com.badlogic.gdx;

public class Net {
    /**
     * Reports success though nothing opens.
     */
    public boolean openURI(String uri) {
        System.out.println("Net: open " + uri);
        return true;
    }
}
