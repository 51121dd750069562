package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.landador.deflection.path.StrokeBuilder;

/** Tweens the duration of a stroke builder */
public final class LengthAccessor implements TweenAccessor {
	/**
	 * Only type 1, the duration, is supported.
	 */
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		int ret = -1;
		StrokeBuilder desc = (StrokeBuilder)target;
		switch (tweenType) {
		case 1:
			returnValues[0] = desc.charge;
			ret = 1;
			break;
		default:
			break;
		}
		return ret;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		StrokeBuilder desc = (StrokeBuilder)target;
		switch (tweenType) {
		case 1:
			desc.charge = newValues[0];
			// The renderer gets the new duration for this stroke type on every step.
			desc.game.builders.itemBuilder.setChargeBar(desc.side, desc.charge);
			break;
		default:
			break;
		}
	}
}
