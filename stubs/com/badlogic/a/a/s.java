// Stand-in for Ashley's EntitySystem under its shortened name (com.badlogic.a.a.s), written from the project's calls.
package com.badlogic.a.a;

public abstract class s {

    public int a;
    public d c;

    public void a(d engine) {
    }

    public void a() {
        finish();
    }

    public void finish() {
    }

    public void a(float deltaTime) {
    }
}
