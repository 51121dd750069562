package com.landador.deflection.controller;

import com.landador.deflection.input.InputScene;

/**
 * Edit state of the rope editor, run by InputScene.editState: no edit open, a new rope being
 * created, or an existing rope being edited.
 */
public enum EditMode implements com.badlogic.gdx.a.a.State<InputScene> {
	NONE,
	CREATING,
	EDITING
}
