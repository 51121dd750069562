/*
 * Reads and writes a libGDX Vector2 for the tween engine: type 1 is x, type 2 is y, and type 3 is
 * both, with x in slot 0 and y in slot 1.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.Vector2;

/** Tweens Vector2 over time */
public final class Vector2Accessor implements TweenAccessor {
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		int ret = -1;
		Vector2 vector = (Vector2)target;
		switch(tweenType) {
		case 1:
			returnValues[0] = vector.x;
			ret = 1;
			break;
		case 2:
			returnValues[0] = vector.y;
			ret = 1;
			break;
		case 3:
			returnValues[0] = vector.x;
			returnValues[1] = vector.y;
			ret = 2;
			break;
		// Other types return -1 and leave the vector unchanged.
		default:
			break;
		}
		return ret;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		Vector2 vector = (Vector2)target;
		switch(tweenType) {
		case 1:
			vector.x = newValues[0];
			break;
		case 2:
			vector.y = newValues[0];
			break;
		case 3:
			vector.x = newValues[0];
			vector.y = newValues[1];
			break;
		default:
			break;
		}
	}
}
