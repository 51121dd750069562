/*
 * Exposes a GlowLineRenderer's scale to the tween engine as type 1; for any other type, getValues
 * returns -1 and setValues does nothing.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.landador.deflection.effects2.GlowLineRenderer;

/** Tweens the scale of a glow line renderer */
public final class WeightAccessor implements TweenAccessor {
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		GlowLineRenderer renderer = (GlowLineRenderer)target;
		int ret = -1;
		switch (tweenType) {
		// Only slot 0 is filled, so the engine interpolates one value.
		case 1:
			returnValues[0] = renderer.scale;
			ret = 1;
			break;
		default:
			break;
		}
		return ret;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		GlowLineRenderer renderer = (GlowLineRenderer)target;
		switch (tweenType) {
		case 1:
			renderer.scale = newValues[0];
			break;
		default:
			break;
		}
	}
}
