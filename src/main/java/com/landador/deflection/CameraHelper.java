package com.landador.deflection;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.am;
import com.badlogic.gdx.math.an;

public final class CameraHelper {
    public final an tmpVector;
    public final an tmpVectorB;
    public final an tmpVectorC;

    final DeflectionGame game;

    public CameraHelper(DeflectionGame game) {
        this.tmpVector = new an();
        this.tmpVectorB = new an();
        this.tmpVectorC = new an();
        this.game = game;
    }

    /**
     * Clamps the camera centre so the visible area, viewport size times zoom, stays inside the
     * configured screen width and height; with width 1600 and a visible width of 800 the x centre
     * is kept between 400 and 1200.
     */
    public final void clampToWorld(l camera) {
        float viewWidth = camera.j * camera.zoom;
        float viewHeight = camera.k * camera.zoom;
        camera.a.a = com.badlogic.gdx.math.ae.a(camera.a.a, viewWidth * 0.5F, this.game.gameSettings.screenWidth - viewWidth * 0.5F);
        camera.a.b = com.badlogic.gdx.math.ae.a(camera.a.b, viewHeight * 0.5F, this.game.gameSettings.screenHeight - viewHeight * 0.5F);
    }

    /**
     * Copies the x and y of frustum plane points 0 and 2 into the given vectors; either argument
     * may be null to skip it.
     */
    public static void fillCornerVectors(l camera, am bottomLeft, am topRight) {
        if(bottomLeft != null) {
            bottomLeft.d = camera.l.d[0].a;
            bottomLeft.e = camera.l.d[0].b;
        }

        if(topRight != null) {
            topRight.d = camera.l.d[2].a;
            topRight.e = camera.l.d[2].b;
        }

    }

    /**
     * Box overlap test against the same two frustum points, so touching edges count as visible.
     */
    public static boolean intersectsView(l camera, float minX, float minY, float maxX, float maxY) {
        return !(maxX < camera.l.d[0].a) && !(minX > camera.l.d[2].a) && !(maxY < camera.l.d[0].b) && !(minY > camera.l.d[2].b);
    }

    /**
     * Reuses tmpVector, so this is not safe to call while another caller still holds a result in
     * it.
     */
    public final void mapToWorldSpace(am point) {
        this.tmpVector.a(point.d, point.e, 0.0F);
        this.game.camera.a(this.tmpVector);
        point.b(this.tmpVector.a, this.tmpVector.b);
    }

    public final void mapToScreenSpace(am point) {
        this.tmpVector.a(point.d, point.e, 0.0F);
        this.game.camera.b(this.tmpVector);
        // The y value is flipped against the backbuffer height so the result counts from the top
        // of the screen.
        point.b(this.tmpVector.a, h.b.c() - this.tmpVector.b);
    }

    public final void mapToWorldSpace(Vector2 point) {
        this.tmpVector.a(point.x, point.y, 0.0F);
        this.game.camera.a(this.tmpVector);
        point.b(this.tmpVector.a, this.tmpVector.b);
    }

    public final void mapToScreenSpace(Vector2 point) {
        this.tmpVector.a(point.x, point.y, 0.0F);
        this.game.camera.b(this.tmpVector);
        point.b(this.tmpVector.a, h.b.c() - this.tmpVector.b);
    }

    public final void applyCamera(an vector) {
        this.game.camera.a(vector);
    }
}
