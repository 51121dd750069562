/*
 * Reads and writes an OrthographicCamera's zoom and position for the tween engine, and keeps game
 * state in step with each write. Types 2 to 5 set values directly, clamp the camera to the world
 * and update it. Type 1 instead changes game.camera's zoom by a delta and shifts the camera to
 * hold the zoom focus point still. Every setValues call ends by laying out the item builder's
 * overlay.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.landador.deflection.CameraHelper;
import com.landador.deflection.DeflectionGame;

/** Tween accessor for the camera position and zoom */
public final class LineAccessor implements TweenAccessor {
	DeflectionGame game;

	public LineAccessor(DeflectionGame game) {
		this.game = game;
	}

	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		int ret = -1;
		OrthographicCamera camera = (OrthographicCamera)target;
		switch (tweenType) {
		case 1:
			returnValues[0] = camera.zoom;
			ret = 1;
			break;
		case 2:
			returnValues[0] = camera.position.x;
			ret = 1;
			break;
		case 3:
			returnValues[0] = camera.position.y;
			ret = 1;
			break;
		case 4: {
			returnValues[0] = camera.position.x;
			returnValues[1] = camera.position.y;
			ret = 2;
			break;
		}
		case 5: {
			returnValues[0] = camera.position.x;
			returnValues[1] = camera.position.y;
			returnValues[2] = camera.zoom;
			ret = 3;
			break;
		}
		default:
			break;
		}
		return ret;
	}


	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		OrthographicCamera camera = (OrthographicCamera)target;
		switch (tweenType) {
		case 1: {
			// Type 1 works on the change from the current zoom: at zoom 1.0 and a tween value of
			// 1.2 the delta is 0.2, and it is added only if the result stays between minZoomScale
			// and fitZoom, both inclusive.
			float zoomChange = newValues[0] - camera.zoom;
			CameraHelper cameraHelper = game.cameraHelper;
			OrthographicCamera orthoCam = game.camera;
			float newZoom = orthoCam.zoom + zoomChange;
			// only zoom while staying within the allowed range
			if (!(newZoom > game.gameSettings.fitZoom) && !(newZoom < game.gameSettings.minZoomScale)) {
				// This copies the focus point into tmpVector and tmpVectorB. The camera projects it,
				// zooms, and then projects it again.
				cameraHelper.tmpVectorB.set(cameraHelper.tmpVector.set(game.zoomFocus.x, game.zoomFocus.y, 0));
				// Unprojecting the focus before and after the zoom gives the world point under it
				// at each zoom; translating by their difference puts the old point back under the
				// focus.
				orthoCam.unproject(cameraHelper.tmpVector);
				orthoCam.zoom += zoomChange;
				orthoCam.update();
				orthoCam.unproject(cameraHelper.tmpVectorB);
				orthoCam.translate(cameraHelper.tmpVector.x - cameraHelper.tmpVectorB.x, cameraHelper.tmpVector.y - cameraHelper.tmpVectorB.y);
				// Clamping can undo part of that shift near the world edge; the update that
				// follows makes the matrices match the clamped position.
				cameraHelper.clampToWorld(orthoCam);
				orthoCam.update();

				// The item builder is refreshed and given the new zoom only when the zoom actually
				// changed.
				game.builders.itemBuilder.refresh();
				game.builders.itemBuilder.applyZoom(orthoCam);

				// tmpVectorC keeps the camera position after the zoom.
				cameraHelper.tmpVectorC.set(orthoCam.position);
			}
			break;
		}
		case 2:
			camera.position.x = newValues[0];
			game.cameraHelper.clampToWorld(camera);
			camera.update();
			break;
		case 3:
			camera.position.y = newValues[0];
			game.cameraHelper.clampToWorld(camera);
			camera.update();
			break;
		case 4:
			camera.position.x = newValues[0];
			camera.position.y = newValues[1];
			game.cameraHelper.clampToWorld(camera);
			camera.update();
			break;
		case 5:
			camera.position.x = newValues[0];
			camera.position.y = newValues[1];
			// Type 5 sets the zoom directly, with no range check, unlike type 1.
			camera.zoom = newValues[2];
			game.cameraHelper.clampToWorld(camera);
			camera.update();
			game.builders.itemBuilder.applyZoom(camera);
			break;
		default:
			break;
		}
		// This runs for every type, including unknown ones and a type 1 step that was out of
		// range.
		game.builders.itemBuilder.layOutOverlay();
	}
}
