// Stand-in for Box2D's Body (com.badlogic.gdx.physics.box2d.Body), written from the project's calls.
package com.badlogic.gdx.physics.box2d;

import java.util.ArrayList;
import java.util.List;

public class Body {

    public Object userData;
    final List<Fixture> fixtures = new ArrayList<>();

    Body() {
    }

    public Fixture createFixture(FixtureDef def) {
        Fixture fixture = new Fixture(this, def.shape.vertices.clone());
        fixtures.add(fixture);
        return fixture;
    }
}
