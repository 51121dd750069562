// Stand-in for Box2D's ChainShape (com.badlogic.gdx.physics.box2d.ChainShape), written from the project's calls.
package com.badlogic.gdx.physics.box2d;

public class ChainShape {

    float[] vertices = new float[0];

    public void createChain(float[] vertices) {
        this.vertices = vertices.clone();
    }

    public void dispose() {
        vertices = new float[0];
    }
}
