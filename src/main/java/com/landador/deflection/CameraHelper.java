/*
 * Converts points between screen and world coordinates through the game's camera, and keeps a
 * camera inside the area set by screenWidth and screenHeight. The two mapping methods share one
 * scratch vector, tmpVector, and each call overwrites it. The static view helpers read the camera
 * frustum's plane points, which hold the values from the camera's last update() call.
 */
package com.landador.deflection;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public final class CameraHelper {
    public final Vector3 tmpVector;
    public final Vector3 tmpVectorB;
    public final Vector3 tmpVectorC;

    final DeflectionGame game;

    public CameraHelper(DeflectionGame game) {
        this.tmpVector = new Vector3();
        this.tmpVectorB = new Vector3();
        this.tmpVectorC = new Vector3();
        this.game = game;
    }

    /**
     * Keeps the visible area (viewport size times zoom) inside 0..screenWidth and 0..screenHeight.
     * For example, an 800-wide viewport at zoom 1 with screenWidth 1600 limits x to 400..1200.
     */
    public final void clampToWorld(OrthographicCamera camera) {
        float viewWidth = camera.viewportWidth * camera.zoom;
        float viewHeight = camera.viewportHeight * camera.zoom;
        camera.position.x = MathUtils.clamp(camera.position.x, viewWidth * 0.5F, this.game.gameSettings.screenWidth - viewWidth * 0.5F);
        camera.position.y = MathUtils.clamp(camera.position.y, viewHeight * 0.5F, this.game.gameSettings.screenHeight - viewHeight * 0.5F);
    }

    /**
     * Copies x and y of frustum plane points 0 and 2, the near plane's bottom-left and top-right
     * corners, into whichever target is non-null.
     */
    public static void fillCornerVectors(OrthographicCamera camera, Vector2 bottomLeft, Vector2 topRight) {
        if(bottomLeft != null) {
            bottomLeft.x = camera.frustum.planePoints[0].x;
            bottomLeft.y = camera.frustum.planePoints[0].y;
        }

        if(topRight != null) {
            topRight.x = camera.frustum.planePoints[2].x;
            topRight.y = camera.frustum.planePoints[2].y;
        }

    }

    /**
     * Overlap test of a box against those same two corners; the comparisons are strict, so a box
     * whose edge only touches the view still counts as intersecting.
     */
    public static boolean intersectsView(OrthographicCamera camera, float minX, float minY, float maxX, float maxY) {
        return !(maxX < camera.frustum.planePoints[0].x) && !(minX > camera.frustum.planePoints[2].x) && !(maxY < camera.frustum.planePoints[0].y) && !(minY > camera.frustum.planePoints[2].y);
    }

    /**
     * unproject takes y measured down from the top of the window, as touch input gives it.
     */
    public final void mapToWorldSpace(Vector2 point) {
        this.tmpVector.set(point.x, point.y, 0.0F);
        this.game.camera.unproject(this.tmpVector);
        point.set(this.tmpVector.x, this.tmpVector.y);
    }

    public final void mapToScreenSpace(Vector2 point) {
        this.tmpVector.set(point.x, point.y, 0.0F);
        this.game.camera.project(this.tmpVector);
        // project returns y measured up from the bottom, so subtracting it from the window height
        // brings it back to the top-down form that mapToWorldSpace takes.
        point.set(this.tmpVector.x, Gdx.graphics.getHeight() - this.tmpVector.y);
    }

    /**
     * Unlike mapToWorldSpace, this changes the caller's vector directly, z included.
     */
    public final void unproject(Vector3 vector) {
        this.game.camera.unproject(vector);
    }
}
