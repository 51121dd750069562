// Stand-in for Box2D's Filter (com.badlogic.gdx.physics.box2d.Filter), written from the project's calls.
package com.badlogic.gdx.physics.box2d;

public class Filter {

    /**
     * Defaults to 0 here; Box2D's Filter defaults maskBits to 0xFFFF, matching every category.
     */
    public short maskBits;
    public short groupIndex;
}
