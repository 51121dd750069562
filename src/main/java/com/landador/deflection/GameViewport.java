/*
 * Viewport that covers the whole window and lets the camera zoom only between a tenth of the fit
 * zoom and the fit zoom. update sizes the camera to the window in pixels, stores fitZoom and
 * minZoomScale in the shared settings, clamps the zoom, updates the camera, then sets the GL
 * viewport.
 */
package com.landador.deflection;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class GameViewport extends Viewport {
    private final DeflectionGame game;

    public GameViewport(DeflectionGame game, OrthographicCamera camera) {
        this.game = game;
        this.camera = camera;
    }

    @Override
    public final void update(int width, int height, boolean centerCamera) {
        this.screenWidth = width;
        this.screenHeight = height;
        OrthographicCamera viewportCamera = this.camera;
        viewportCamera.viewportWidth = width;
        viewportCamera.viewportHeight = height;
        // Fit the world into the new size and derive the allowed zoom range from it
        this.game.gameSettings.fitZoom = Math.min(this.game.gameSettings.screenWidth / width, this.game.gameSettings.screenHeight / height);
        this.game.gameSettings.minZoomScale = 0.1F * this.game.gameSettings.fitZoom;
        viewportCamera.zoom = MathUtils.clamp(viewportCamera.zoom, this.game.gameSettings.minZoomScale, this.game.gameSettings.fitZoom);
        viewportCamera.update();
        this.apply(centerCamera);
    }

    @Override
    public final void apply(boolean centerCamera) {
        // centerCamera is ignored here.
        Gdx.gl.glViewport(this.screenX, this.screenY, this.screenWidth, this.screenHeight);
    }
}
