// Stand-in for Box2D's RayCastCallback under its short name (com.badlogic.gdx.physics.box2d.p), taking the short-named vector, written from the project's calls.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public interface p {

    float a(Fixture fixture, Vector2 point, Vector2 normal, float fraction);
}
