package com.landador.deflection.controller;

import com.badlogic.gdx.ai.fsm.State;
import com.landador.deflection.input.InputScene;

/**
 * Gesture of the rope editor's pointers, run by InputScene.dragState; InputScene's touch handlers
 * switch on it.
 */
public enum TouchGesture implements State<InputScene> {
	/**
	 * No constant overrides enter, exit or update, so changing state runs no code.
	 */
	NONE,
	DRAG_HEAD,
	DRAG_TAIL,
	DRAG_ARC,
	PINCH,
	PAN
}
