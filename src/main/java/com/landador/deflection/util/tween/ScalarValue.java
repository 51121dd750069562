package com.landador.deflection.util.tween;

/** Simple float holder */
public class ScalarValue {
	/**
	 * Wraps a float so it can be used as a tween target.
	 */
	public float value = 0.0f;
}
