/*
 * Reads and writes a libGDX Color's channels for the tween engine, with each tween type picking
 * one channel or a group of channels. getValues returns how many slots it filled, and setValues
 * writes the same channels back in the same slot order.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;

/** Tweens color over time */
public final class ColorAccessor implements TweenAccessor {
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		int ret = -1;
		Color color = (Color)target;
		switch(tweenType) {
		case 4096:
			returnValues[0] = color.r;
			ret = 1;
			break;
		case 256:
			returnValues[0] = color.g;
			ret = 1;
			break;
		case 16:
			returnValues[0] = color.b;
			ret = 1;
			break;
		case 1:
			returnValues[0] = color.a;
			ret = 1;
			break;
		// Type 4368 covers r, g and b in slots 0 to 2 and leaves alpha alone; 4369 adds alpha in
		// slot 3, so returnValues must hold at least four floats.
		case 4368:
			returnValues[0] = color.r;
			returnValues[1] = color.g;
			returnValues[2] = color.b;
			ret = 3;
			break;
		case 4369:
			returnValues[0] = color.r;
			returnValues[1] = color.g;
			returnValues[2] = color.b;
			returnValues[3] = color.a;
			ret = 4;
			break;
		// Unknown types leave the color untouched and return -1.
		default:
			break;
		}
		return ret;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		Color color = (Color)target;
		switch(tweenType) {
		case 4096:
			color.r = newValues[0];
			break;
		case 256:
			color.g = newValues[0];
			break;
		case 16:
			color.b = newValues[0];
			break;
		case 1:
			color.a = newValues[0];
			break;
		case 4368:
			color.r = newValues[0];
			color.g = newValues[1];
			color.b = newValues[2];
			break;
		case 4369:
			color.r = newValues[0];
			color.g = newValues[1];
			color.b = newValues[2];
			color.a = newValues[3];
			break;
		default:
			break;
		}
	}
}
