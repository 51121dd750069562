// Stand-in for Box2D's Fixture (com.badlogic.gdx.physics.box2d.Fixture), written from the project's calls.
package com.badlogic.gdx.physics.box2d;

public class Fixture {

    public final Body body;
    final float[] vertices;

    Fixture(Body body, float[] vertices) {
        this.body = body;
        this.vertices = vertices;
    }
}
