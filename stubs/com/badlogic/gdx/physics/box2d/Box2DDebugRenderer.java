// Stand-in for Box2D's Box2DDebugRenderer (com.badlogic.gdx.physics.box2d.Box2DDebugRenderer), which the game keeps as debugRenderer and only disposes; written from the project's calls.
package com.badlogic.gdx.physics.box2d;

public class Box2DDebugRenderer {

    public void dispose() {
    }
}
