// Stand-in for libGDX's Vector interface (com.badlogic.gdx.math.Vector), written from the project's calls.
package com.badlogic.gdx.math;

public interface al {
    al a();

    al a(al v);

    float c(al v);
}
