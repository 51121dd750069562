package com.landador.deflection.util.tween;

/** Tweens value over time */
public final class ScalarAccessor implements a.a.g {
	/**
	 * Every tween type maps to the same single value.
	 */
	@Override
	public int a(Object target, int tweenType, float[] returnValues) {
		ScalarValue desc = (ScalarValue)target;
		returnValues[0] = desc.value;
		return 1;
	}

	@Override
	public void b(Object target, int tweenType, float[] newValues) {
		ScalarValue desc = (ScalarValue)target;
		desc.value = newValues[0];
	}
}
