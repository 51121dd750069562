// Stand-in for Otto's ThreadEnforcer (com.squareup.otto.ThreadEnforcer), written from the project's calls.
package com.squareup.otto;

public final class ThreadEnforcer {
    public static final ThreadEnforcer ANY = new ThreadEnforcer();

    private ThreadEnforcer() {
    }
}
