// Stand-in for libGDX's OrthographicCamera under its shortened name (com.badlogic.gdx.graphics.l), written from the project's calls.
// The camera looks down the negative z axis with y up. Screen coordinates count from the top left
// of the screen (h.b size); project returns y counted from the bottom.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.h;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.an;

public class l extends OrthographicCamera {
    private static final float[][] CLIP_CORNERS = {
            {-1, -1, -1}, {1, -1, -1}, {1, 1, -1}, {-1, 1, -1},
            {-1, -1, 1}, {1, -1, 1}, {1, 1, 1}, {-1, 1, 1}};

    public final an a = new an();
    public final Matrix4 f = new Matrix4();
    public float j;
    public float k;
    public final Frustum l = new Frustum();
    public float near = 0f;
    public float far = 100f;
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();
    private final an tmp = new an();

    public l(float viewportWidth, float viewportHeight) {
        this.j = viewportWidth;
        this.k = viewportHeight;
        a();
    }

    public void a() {
        float halfWidth = zoom * j / 2;
        float halfHeight = zoom * k / 2;
        projection.setToOrtho(-halfWidth, halfWidth, -halfHeight, halfHeight, near, far);
        view.setToLookAt(a.a, a.b, a.c, 0, 0, -1, 0, 1, 0);
        f.a(projection).mul(view);
        invProjectionView.a(f).inv();
        for (int i = 0; i < CLIP_CORNERS.length; i++) {
            float[] corner = CLIP_CORNERS[i];
            l.d[i].a(corner[0], corner[1], corner[2]).prj(invProjectionView);
        }
    }

    public void update() {
        a();
    }

    public void a(float x, float y) {
        a.a(a.a + x, a.b + y, a.c);
    }

    public void translate(float x, float y) {
        a(x, y);
    }

    public an a(an screen) {
        float width = h.b.b();
        float height = h.b.c();
        screen.a(2 * screen.a / width - 1, 2 * (height - screen.b) / height - 1, 2 * screen.c - 1);
        return screen.prj(invProjectionView);
    }

    public an b(an world) {
        float width = h.b.b();
        float height = h.b.c();
        world.prj(f);
        return world.a(width * (world.a + 1) / 2, height * (world.b + 1) / 2, (world.c + 1) / 2);
    }

    public Vector3 unproject(Vector3 screen) {
        a(tmp.a(screen.x, screen.y, screen.z));
        return screen.set(tmp.a, tmp.b, tmp.c);
    }

    public Vector3 project(Vector3 world) {
        b(tmp.a(world.x, world.y, world.z));
        return world.set(tmp.a, tmp.b, tmp.c);
    }

    public static class Frustum {
        public final an[] d = new an[8];

        Frustum() {
            for (int i = 0; i < d.length; i++) {
                d[i] = new an();
            }
        }
    }
}
