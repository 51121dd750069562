// Stand-in for Box2D's BodyDef (com.badlogic.gdx.physics.box2d.BodyDef), written from the project's calls.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {

    public enum BodyType {
        /**
         * Only StaticBody; Box2D also has KinematicBody and DynamicBody.
         */
        StaticBody
    }

    public BodyType type = BodyType.StaticBody;
}
