package com.landador.deflection.util.tween;

import com.badlogic.gdx.math.am;

/** Tweens Vector2 over time */
public final class Vector2Accessor implements a.a.g {
	/**
	 * Type 1 is x, 2 is y, and 3 is both. Other types return -1.
	 */
	@Override
	public int a(Object target, int tweenType, float[] returnValues) {
		int ret = -1;
		am desc = (am)target;
		switch(tweenType) {
		case 1:
			returnValues[0] = desc.d;
			ret = 1;
			break;
		case 2:
			returnValues[0] = desc.e;
			ret = 1;
			break;
		case 3:
			returnValues[0] = desc.d;
			returnValues[1] = desc.e;
			ret = 2;
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Unknown types leave the vector unchanged.
	 */
	@Override
	public void b(Object target, int tweenType, float[] newValues) {
		am desc = (am)target;
		switch(tweenType) {
		case 1:
			desc.d = newValues[0];
			break;
		case 2:
			desc.e = newValues[0];
			break;
		case 3:
			desc.d = newValues[0];
			desc.e = newValues[1];
			break;
		default:
			break;
		}
	}
}
