package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.landador.deflection.path.ShapeActor;

/** Tweens the Actor */
public final class PointAccessor implements TweenAccessor {
	/**
	 * The read order does not match the write order in b for types 4, 6 and 8. The slot written
	 * from sprite f is applied through setRotation.
	 */
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		int ret = -1;
		ShapeActor desc = (ShapeActor)target;
		switch (tweenType) {
		case 1:
			returnValues[0] = desc.alpha;
			ret = 1;
			break;
		case 2:
			returnValues[0] = desc.getX();
			ret = 1;
			break;
		case 3:
			returnValues[0] = desc.getY();
			ret = 1;
			break;
		case 4:
			returnValues[0] = desc.getSprite().rotation;
			ret = 1;
			break;
		case 5: {
			returnValues[0] = desc.getX();
			returnValues[1] = desc.getY();
			ret = 2;
			break;
		}
		case 6: {
			returnValues[0] = desc.getX();
			returnValues[1] = desc.getY();
			returnValues[2] = desc.getSprite().rotation;
			ret = 3;
			break;
		}
		case 7: {
			returnValues[0] = desc.getX();
			returnValues[1] = desc.getY();
			returnValues[2] = desc.alpha;
			ret = 3;
			break;
		}
		case 8: {
			returnValues[0] = desc.getX();
			returnValues[1] = desc.getY();
			returnValues[2] = desc.getSprite().rotation;
			returnValues[3] = desc.alpha;
			ret = 4;
			break;
		}
		default:
			break;
		}
		return ret;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		ShapeActor desc = (ShapeActor)target;
		switch (tweenType) {
		case 8: {
			desc.moveTo(newValues[0], newValues[1]);
			desc.setRotation(newValues[2]);
			desc.setAlpha(newValues[3]);
			break;
		}
		case 6: {
			desc.moveTo(newValues[0], newValues[1]);
			desc.setRotation(newValues[2]);
			break;
		}
		case 3:
			// Type 3 keeps the current width and applies the new height.
			desc.moveTo(desc.getX(), newValues[0]);
			break;
		case 2:
			// Type 2 keeps the current height and applies the new width.
			desc.moveTo(newValues[0], desc.getY());
			break;
		case 5:
			desc.moveTo(newValues[0], newValues[1]);
			break;
		case 7:
			desc.moveTo(newValues[0], newValues[1]);
			desc.setAlpha(newValues[2]);
			break;
		case 1:
			desc.setAlpha(newValues[0]);
			break;
		case 4: {
			// Slot f from type 4 reads is written back through setRotation.
			desc.setRotation(newValues[0]);
			break;
		}
		default:
			break;
		}
	}
}
