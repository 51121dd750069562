// Stand-in for Otto's ThreadEnforcer (com.squareup.otto.ThreadEnforcer), written from the project's calls.
package com.c.a;

public final class m {
    public static final m a = new m();

    private m() {
    }
}
