/*
 * Tweens a ScalarValue's single float; every tween type reads and writes the same field, and
 * getValues always returns 1, whatever the type.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;

/** Tweens value over time */
public final class ScalarAccessor implements TweenAccessor {
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		ScalarValue scalar = (ScalarValue)target;
		returnValues[0] = scalar.value;
		return 1;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		ScalarValue scalar = (ScalarValue)target;
		scalar.value = newValues[0];
	}
}
