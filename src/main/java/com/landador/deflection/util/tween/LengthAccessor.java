package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.landador.deflection.path.StrokeBuilder;

/** Tweens the charge of a stroke builder */
public final class LengthAccessor implements TweenAccessor {
	/**
	 * Only type 1, the charge, is supported.
	 */
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		int ret = -1;
		StrokeBuilder stroke = (StrokeBuilder)target;
		switch (tweenType) {
		case 1:
			returnValues[0] = stroke.charge;
			ret = 1;
			break;
		default:
			break;
		}
		return ret;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		StrokeBuilder stroke = (StrokeBuilder)target;
		switch (tweenType) {
		case 1:
			stroke.charge = newValues[0];
			// The charge bar of this stroke's side gets the new charge on every step.
			stroke.game.builders.itemBuilder.setChargeBar(stroke.side, stroke.charge);
			break;
		default:
			break;
		}
	}
}
