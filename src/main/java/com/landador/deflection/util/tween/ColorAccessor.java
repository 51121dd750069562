package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;

/** Tweens color over time */
public final class ColorAccessor implements TweenAccessor {
	/**
	 * The type codes work as bit masks. Red, green, blue and alpha are 4096, 256, 16 and 1, so
	 * 4368 means RGB and 4369 means RGBA.
	 */
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		int ret = -1;
		Color desc = (Color)target;
		switch(tweenType) {
		case 4096:
			returnValues[0] = desc.r;
			ret = 1;
			break;
		case 256:
			returnValues[0] = desc.g;
			ret = 1;
			break;
		case 16:
			returnValues[0] = desc.b;
			ret = 1;
			break;
		case 1:
			returnValues[0] = desc.a;
			ret = 1;
			break;
		case 4368:
			returnValues[0] = desc.r;
			returnValues[1] = desc.g;
			returnValues[2] = desc.b;
			ret = 3;
			break;
		case 4369:
			returnValues[0] = desc.r;
			returnValues[1] = desc.g;
			returnValues[2] = desc.b;
			returnValues[3] = desc.a;
			ret = 4;
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Unknown types leave the color unchanged. Values are written without clamping.
	 */
	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		Color desc = (Color)target;
		switch(tweenType) {
		case 4096:
			desc.r = newValues[0];
			break;
		case 256:
			desc.g = newValues[0];
			break;
		case 16:
			desc.b = newValues[0];
			break;
		case 1:
			desc.a = newValues[0];
			break;
		case 4368:
			desc.r = newValues[0];
			desc.g = newValues[1];
			desc.b = newValues[2];
			break;
		case 4369:
			desc.r = newValues[0];
			desc.g = newValues[1];
			desc.b = newValues[2];
			desc.a = newValues[3];
			break;
		default:
			break;
		}
	}
}
