// Stand-in for Box2D's FixtureDef (com.badlogic.gdx.physics.box2d.FixtureDef), written from the project's calls.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {

    public ChainShape shape;
    public float restitution;
    public float density;
    public final Filter filter = new Filter();
}
