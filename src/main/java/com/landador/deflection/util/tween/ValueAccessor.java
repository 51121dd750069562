/*
 * Tweens a ParticleRenderer's scale as type 1 only; for any other type, getValues returns -1 and
 * setValues leaves the renderer unchanged.
 */
package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.landador.deflection.effects2.ParticleRenderer;

/** Handles value interpolation */
public final class ValueAccessor implements TweenAccessor {
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		ParticleRenderer renderer = (ParticleRenderer)target;
		int ret = -1;
		switch(tweenType) {
		// Type 1 fills slot 0 and returns 1, so the engine interpolates a single value.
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
		ParticleRenderer renderer = (ParticleRenderer)target;
		switch(tweenType) {
		case 1:
			renderer.scale = newValues[0];
			break;
		default:
			break;
		}
	}
}
