/*
 * Lets the tween engine read and write a GameConfig's cameraX as tween type 1; any other type
 * reads nothing, returns -1 and writes nothing.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.landador.deflection.GameConfig;

/** Tweens a value of the game config */
public final class AlphaAccessor implements TweenAccessor {
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		GameConfig config = (GameConfig)target;
		int ret = -1;
		// Type 1 fills one slot and returns 1, the number of values the engine interpolates.
		switch (tweenType) {
		case 1:
			returnValues[0] = config.cameraX;
			ret = 1;
			break;
		default:
			break;
		}
		return ret;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		GameConfig config = (GameConfig)target;
		switch (tweenType) {
		case 1:
			config.cameraX = newValues[0];
			break;
		default:
			break;
		}
	}
}
