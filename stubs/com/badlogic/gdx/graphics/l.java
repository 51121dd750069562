// Stand-in for libGDX's OrthographicCamera under its shortened name (com.badlogic.gdx.graphics.l), written from the project's calls.
// The camera looks down the negative z axis with y up. Screen coordinates count from the top left
// of the screen (h.b size); project returns y counted from the bottom.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.h;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class l extends OrthographicCamera {
    private static final float[][] CLIP_CORNERS = {
            {-1, -1, -1}, {1, -1, -1}, {1, 1, -1}, {-1, 1, -1},
            {-1, -1, 1}, {1, -1, 1}, {1, 1, 1}, {-1, 1, 1}};

    public final Vector3 a = new Vector3();
    public final Matrix4 f = new Matrix4();
    public float j;
    public float k;
    public final Frustum l = new Frustum();
    public float near = 0f;
    public float far = 100f;
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();
    private final Vector3 tmp = new Vector3();

    public l(float viewportWidth, float viewportHeight) {
        this.j = viewportWidth;
        this.k = viewportHeight;
        a();
    }

    public void a() {
        float halfWidth = zoom * j / 2;
        float halfHeight = zoom * k / 2;
        projection.setToOrtho(-halfWidth, halfWidth, -halfHeight, halfHeight, near, far);
        view.setToLookAt(a.x, a.y, a.z, 0, 0, -1, 0, 1, 0);
        f.set(projection).mul(view);
        invProjectionView.set(f).inv();
        for (int i = 0; i < CLIP_CORNERS.length; i++) {
            float[] corner = CLIP_CORNERS[i];
            l.d[i].set(corner[0], corner[1], corner[2]).prj(invProjectionView);
        }
    }

    public void update() {
        a();
    }

    public void a(float x, float y) {
        a.set(a.x + x, a.y + y, a.z);
    }

    public void translate(float x, float y) {
        a(x, y);
    }

    public Vector3 a(Vector3 screen) {
        float width = h.b.b();
        float height = h.b.c();
        screen.set(2 * screen.x / width - 1, 2 * (height - screen.y) / height - 1, 2 * screen.z - 1);
        return screen.prj(invProjectionView);
    }

    public Vector3 b(Vector3 world) {
        float width = h.b.b();
        float height = h.b.c();
        world.prj(f);
        return world.set(width * (world.x + 1) / 2, height * (world.y + 1) / 2, (world.z + 1) / 2);
    }

    public Vector3 unproject(Vector3 screen) {
        a(tmp.set(screen.x, screen.y, screen.z));
        return screen.set(tmp.x, tmp.y, tmp.z);
    }

    public Vector3 project(Vector3 world) {
        b(tmp.set(world.x, world.y, world.z));
        return world.set(tmp.x, tmp.y, tmp.z);
    }

    public static class Frustum {
        public final Vector3[] d = new Vector3[8];

        Frustum() {
            for (int i = 0; i < d.length; i++) {
                d[i] = new Vector3();
            }
        }
    }
}
