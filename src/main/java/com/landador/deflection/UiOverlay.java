/*
 * Holds the tutorial's hand, fingertip and portal objects with their entities, plus a target
 * point. The tutorial tasks read and change these through this overlay and its game reference.
 * computeAngle gives a point's angle in degrees, seen from the bottom centre of the screen.
 */
package com.landador.deflection;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.path.StrokeBuilder;

public final class UiOverlay {
    public Entity leftHandEntity;
    public Entity rightHandEntity;
    Entity leftFingertipEntity;
    Entity rightFingertipEntity;
    public ShapeActor leftHand;
    public ShapeActor rightHand;
    public StrokeBuilder bluePortal;
    public StrokeBuilder redPortal;
    Rope leftFingertip;
    Rope rightFingertip;
    float targetX;
    float targetY;
    public final DeflectionGame game;

    // Maps the point to screen space and measures it relative to the bottom centre of the screen
    static float computeAngle(UiOverlay overlay, float x, float y) {
        Vector2 screenPoint = Pools.obtain(Vector2.class).set(x, y);
        overlay.game.cameraHelper.mapToScreenSpace(screenPoint);
        float screenX = screenPoint.x;
        float screenY = screenPoint.y;
        Vector2 offset = Pools.obtain(Vector2.class);
        // Gdx.graphics.getWidth() / 2 is an int division, so odd widths round down.
        offset.x = screenX - Gdx.graphics.getWidth() / 2;
        offset.y = Gdx.graphics.getHeight() - screenY;
        // Vector2.angle is measured from the positive x axis, so subtracting 90 makes straight up
        // 0. Right of centre comes out negative and left positive; for example, offset (100, 100)
        // gives 45 - 90 = -45.
        float angle = offset.angle() - 90.0F;
        Pools.free(offset);
        Pools.free(screenPoint);
        return angle;
    }

    public UiOverlay(DeflectionGame game) {
        this.game = game;
    }
}
