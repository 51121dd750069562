// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera), written from the project's calls.
// The camera looks down the negative z axis with y up. Screen coordinates count from the top left
// of the screen (Gdx.graphics size); project returns y counted from the bottom.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    private static final float[][] CLIP_CORNERS = {
            {-1, -1, -1}, {1, -1, -1}, {1, 1, -1}, {-1, 1, -1},
            {-1, -1, 1}, {1, -1, 1}, {1, 1, 1}, {-1, 1, 1}};

    public final Vector3 position = new Vector3();
    public float zoom = 1f;
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;
    public final Frustum frustum = new Frustum();
    public float near = 0f;
    public float far = 100f;
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }

    public void update() {
        float halfWidth = zoom * viewportWidth / 2;
        float halfHeight = zoom * viewportHeight / 2;
        projection.setToOrtho(-halfWidth, halfWidth, -halfHeight, halfHeight, near, far);
        // The view always looks from position along negative z with y up, because this stub has no
        // direction or up fields; libGDX's camera builds the view from its direction and up
        // vectors, which rotate and lookAt can change.
        view.setToLookAt(position.x, position.y, position.z, 0, 0, -1, 0, 1, 0);
        combined.set(projection).mul(view);
        invProjectionView.set(combined).inv();
        for (int i = 0; i < CLIP_CORNERS.length; i++) {
            float[] corner = CLIP_CORNERS[i];
            frustum.planePoints[i].set(corner[0], corner[1], corner[2]).prj(invProjectionView);
        }
    }

    public void translate(float x, float y) {
        position.set(position.x + x, position.y + y, position.z);
    }

    public Vector3 unproject(Vector3 screen) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        screen.set(2 * screen.x / width - 1, 2 * (height - screen.y) / height - 1, 2 * screen.z - 1);
        return screen.prj(invProjectionView);
    }

    public Vector3 project(Vector3 world) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        world.prj(combined);
        return world.set(width * (world.x + 1) / 2, height * (world.y + 1) / 2, (world.z + 1) / 2);
    }
}
