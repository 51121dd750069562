// Stand-in for libGDX's Vector interface (com.badlogic.gdx.math.Vector), written from the project's calls.
package com.badlogic.gdx.math;

public interface Vector {
    Vector cpy();

    Vector set(Vector v);

    float dst(Vector v);
}
