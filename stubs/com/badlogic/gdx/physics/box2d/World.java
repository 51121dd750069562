// Stand-in for Box2D's World (com.badlogic.gdx.physics.box2d.World), written from the project's calls.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;

public class World {

    private final List<Body> bodies = new ArrayList<>();
    private final Vector2 point = new Vector2();
    private final Vector2 normal = new Vector2();

    /**
     * Gravity is ignored.
     */
    public World(Vector2 gravity) {
    }

    public Body createBody(BodyDef def) {
        Body body = new Body();
        bodies.add(body);
        return body;
    }

    public void destroyBody(Body body) {
        bodies.remove(body);
    }

    public void getBodies(Array<Body> out) {
        out.clear();
        for (Body body : bodies) {
            out.add(body);
        }
    }

    /**
     * Does no simulation, unlike Box2D's World.step, so bodies never move and no contacts are
     * reported.
     */
    public void step() {
    }

    public void dispose() {
        bodies.clear();
    }

    public void rayCast(RayCastCallback callback, Vector2 point1, Vector2 point2) {
        cast(callback, point1.x, point1.y, point2.x, point2.y);
    }

    private void cast(RayCastCallback callback, float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float maxFraction = 1f;
        for (Body body : new ArrayList<>(bodies)) {
            for (Fixture fixture : new ArrayList<>(body.fixtures)) {
                float[] v = fixture.vertices;
                for (int i = 0; i + 3 < v.length; i += 2) {
                    float ex = v[i + 2] - v[i];
                    float ey = v[i + 3] - v[i + 1];
                    float length = (float) Math.sqrt(ex * ex + ey * ey);
                    if (length == 0f) {
                        continue;
                    }
                    float nx = ey / length;
                    float ny = -ex / length;
                    float numerator = nx * (v[i] - x1) + ny * (v[i + 1] - y1);
                    float denominator = nx * dx + ny * dy;
                    if (denominator == 0f) {
                        continue;
                    }
                    float t = numerator / denominator;
                    if (t < 0f || t > maxFraction) {
                        continue;
                    }
                    float hx = x1 + t * dx;
                    float hy = y1 + t * dy;
                    float s = ((hx - v[i]) * ex + (hy - v[i + 1]) * ey) / (length * length);
                    if (s < 0f || s > 1f) {
                        continue;
                    }
                    if (numerator > 0f) {
                        nx = -nx;
                        ny = -ny;
                    }
                    point.x = hx;
                    point.y = hy;
                    normal.x = nx;
                    normal.y = ny;
                    float value = callback.reportRayFixture(fixture, point, normal, t);
                    if (value == 0f) {
                        return;
                    }
                    if (value > 0f) {
                        maxFraction = value;
                    }
                }
            }
        }
    }
}
