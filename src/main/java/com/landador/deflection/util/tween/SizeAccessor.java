/*
 * Exposes a Stroke's progress to the tween engine as type 256, writing it through setProgress
 * rather than directly to the field; other types return -1 and write nothing.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.landador.deflection.path.Stroke;

/** Handles progress interpolation */
public final class SizeAccessor implements TweenAccessor {
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		Stroke stroke = (Stroke)target;
		int ret = -1;
		switch (tweenType) {
		case 256:
			returnValues[0] = stroke.progress;
			ret = 1;
			break;
		default:
			break;
		}
		return ret;

	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		Stroke stroke = (Stroke)target;
		switch (tweenType) {
		case 256:
			stroke.setProgress(newValues[0]);
			break;
		default:
			break;
		}

	}
}
