package com.landador.deflection.util.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.landador.deflection.path.ShapeActor;

/** Tweens the Actor */
public final class PointAccessor implements TweenAccessor {
	/**
	 * Types 4, 6 and 8 read the sprite's rotation, and setValues writes it back through
	 * setRotation.
	 */
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		int ret = -1;
		ShapeActor actor = (ShapeActor)target;
		switch (tweenType) {
		case 1:
			returnValues[0] = actor.alpha;
			ret = 1;
			break;
		case 2:
			returnValues[0] = actor.getX();
			ret = 1;
			break;
		case 3:
			returnValues[0] = actor.getY();
			ret = 1;
			break;
		case 4:
			returnValues[0] = actor.getSprite().rotation;
			ret = 1;
			break;
		case 5: {
			returnValues[0] = actor.getX();
			returnValues[1] = actor.getY();
			ret = 2;
			break;
		}
		case 6: {
			returnValues[0] = actor.getX();
			returnValues[1] = actor.getY();
			returnValues[2] = actor.getSprite().rotation;
			ret = 3;
			break;
		}
		case 7: {
			returnValues[0] = actor.getX();
			returnValues[1] = actor.getY();
			returnValues[2] = actor.alpha;
			ret = 3;
			break;
		}
		case 8: {
			returnValues[0] = actor.getX();
			returnValues[1] = actor.getY();
			returnValues[2] = actor.getSprite().rotation;
			returnValues[3] = actor.alpha;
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
		ShapeActor actor = (ShapeActor)target;
		switch (tweenType) {
		case 8: {
			actor.moveTo(newValues[0], newValues[1]);
			actor.setRotation(newValues[2]);
			actor.setAlpha(newValues[3]);
			break;
		}
		case 6: {
			actor.moveTo(newValues[0], newValues[1]);
			actor.setRotation(newValues[2]);
			break;
		}
		case 3:
			// Type 3 keeps the current x and applies the new y.
			actor.moveTo(actor.getX(), newValues[0]);
			break;
		case 2:
			// Type 2 keeps the current y and applies the new x.
			actor.moveTo(newValues[0], actor.getY());
			break;
		case 5:
			actor.moveTo(newValues[0], newValues[1]);
			break;
		case 7:
			actor.moveTo(newValues[0], newValues[1]);
			actor.setAlpha(newValues[2]);
			break;
		case 1:
			actor.setAlpha(newValues[0]);
			break;
		case 4: {
			// The sprite rotation that type 4 reads is written back through setRotation.
			actor.setRotation(newValues[0]);
			break;
		}
		default:
			break;
		}
	}
}
