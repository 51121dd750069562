// Stand-in for the Box2D class the game keeps as physicsWorld (com.badlogic.gdx.physics.box2d.c), of which it only calls dispose; written from the project's calls.
package com.badlogic.gdx.physics.box2d;

public class Box2DDebugRenderer {

    public void dispose() {
    }
}
