/*
 * Exposes a Rope's alpha to the tween engine as type 1, the type that EaseController's showLine
 * and hideLine tween; other types return -1 and change nothing.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.landador.deflection.path.Rope;

/** Tweens the alpha of a {@link Rope} */
public final class CountdownAccessor implements TweenAccessor {
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		Rope rope = (Rope)target;
		int ret = -1;
		switch (tweenType) {
		case 1:
			returnValues[0] = rope.alpha;
			ret = 1;
			break;
		default:
			break;
		}
		return ret;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		Rope rope = (Rope)target;
		switch (tweenType) {
		case 1:
			// The alpha is stored as given, with no clamping here.
			rope.alpha = newValues[0];
			break;
		default:
			break;
		}
	}
}
