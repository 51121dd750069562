package com.landador.deflection;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.h;
import com.badlogic.gdx.utils.c.c;

public final class GameViewport extends c {
    private final DeflectionGame game;

    public GameViewport(DeflectionGame game, l camera) {
        this.game = game;
        this.a = camera;
    }

    @Override
    public final void a(int width, int height, boolean centerCamera) {
        // Stores the new size before the camera's viewport is updated.
        this.f = width;
        this.g_3 = height;
        CameraHelper cameraHelper = this.game.gameEvents;
        l viewportCamera = (l) this.a;
        viewportCamera.j = width;
        viewportCamera.k = height;
        // Fit the world into the new size and derive the allowed zoom range from it
        cameraHelper.game.gameSettings.currentScale = Math.min(cameraHelper.game.gameSettings.screenWidth / width, cameraHelper.game.gameSettings.screenHeight / height);
        cameraHelper.game.gameSettings.minZoomScale = 0.1F * cameraHelper.game.gameSettings.currentScale;
        // Zoom stays within the new range before the camera recomputes its matrices.
        viewportCamera.zoom = com.badlogic.gdx.math.ae.a(viewportCamera.zoom, cameraHelper.game.gameSettings.minZoomScale, cameraHelper.game.gameSettings.currentScale);
        viewportCamera.a();
        this.a(centerCamera);
    }

    @Override
    public final void a(boolean centerCamera) {
        // Applies the stored position and size to the GL viewport; centerCamera is not used here.
        h.g.glViewport(this.d, this.e, this.f, this.g_3);
    }
}
